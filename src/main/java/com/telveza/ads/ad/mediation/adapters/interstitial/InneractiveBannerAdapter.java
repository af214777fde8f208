/*
 * Full-screen inneractive ad, loaded and shown by NetworkInterstitialAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

public class InneractiveBannerAdapter extends NetworkInterstitialAdapter {

    public InneractiveBannerAdapter() {
        super("inneractive");
    }
}
