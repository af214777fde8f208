/*
 * Full-screen mmedia ad, loaded and shown by NetworkInterstitialAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

public class MmediaBannerAdapter extends NetworkInterstitialAdapter {

    public MmediaBannerAdapter() {
        super("mmedia");
    }
}
