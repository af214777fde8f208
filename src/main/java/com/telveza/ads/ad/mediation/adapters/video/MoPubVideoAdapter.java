/*
 * Full-screen mopub video ad, loaded and shown by NetworkInterstitialAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.video;

import com.telveza.ads.ad.mediation.adapters.interstitial.NetworkInterstitialAdapter;

public class MoPubVideoAdapter extends NetworkInterstitialAdapter {

    public MoPubVideoAdapter() {
        super("mopub");
    }
}
