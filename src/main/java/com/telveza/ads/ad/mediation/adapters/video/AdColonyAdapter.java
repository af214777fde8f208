/*
 * Full-screen adcolony video ad, loaded and shown by NetworkInterstitialAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.video;

import com.telveza.ads.ad.mediation.adapters.interstitial.NetworkInterstitialAdapter;

public class AdColonyAdapter extends NetworkInterstitialAdapter {

    public AdColonyAdapter() {
        super("adcolony");
    }
}
