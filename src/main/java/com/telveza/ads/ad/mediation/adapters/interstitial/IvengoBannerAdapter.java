/*
 * Full-screen ivengo ad, loaded and shown by NetworkInterstitialAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

public class IvengoBannerAdapter extends NetworkInterstitialAdapter {

    public IvengoBannerAdapter() {
        super("ivengo");
    }
}
