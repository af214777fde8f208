/*
 * Full-screen startapp ad, loaded and shown by NetworkInterstitialAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

public class StartAppBannerAdapter extends NetworkInterstitialAdapter {

    public StartAppBannerAdapter() {
        super("startapp");
    }
}
