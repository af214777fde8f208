/*
 * Full-screen smaato ad, loaded and shown by NetworkInterstitialAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

public class SmaatoBannerAdapter extends NetworkInterstitialAdapter {

    public SmaatoBannerAdapter() {
        super("smaato");
    }
}
