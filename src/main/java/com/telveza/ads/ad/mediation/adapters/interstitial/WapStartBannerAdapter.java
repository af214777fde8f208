/*
 * Full-screen wapstart ad, loaded and shown by NetworkInterstitialAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

public class WapStartBannerAdapter extends NetworkInterstitialAdapter {

    public WapStartBannerAdapter() {
        super("wapstart");
    }
}
