/*
 * Full-screen mopub ad, loaded and shown by NetworkInterstitialAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

public class MoPubBannerAdapter extends NetworkInterstitialAdapter {

    public MoPubBannerAdapter() {
        super("mopub");
    }
}
