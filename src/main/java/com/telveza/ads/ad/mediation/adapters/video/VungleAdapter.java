/*
 * Full-screen vungle ad, which releaseInterstitialAdapters keeps, as MediationAdapterTest checks.
 */
package com.telveza.ads.ad.mediation.adapters.video;

import com.telveza.ads.ad.mediation.adapters.interstitial.NetworkInterstitialAdapter;

public class VungleAdapter extends NetworkInterstitialAdapter {

    public VungleAdapter() {
        super("vungle");
    }
}
