/*
 * Full-screen leadbolt ad, loaded and shown by NetworkInterstitialAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

public class LeadboltBannerAdapter extends NetworkInterstitialAdapter {

    public LeadboltBannerAdapter() {
        super("leadbolt");
    }
}
