/*
 * Full-screen admob ad, loaded and shown by NetworkInterstitialAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

public class AdMobBannerAdapter extends NetworkInterstitialAdapter {

    public AdMobBannerAdapter() {
        super("admob");
    }
}
