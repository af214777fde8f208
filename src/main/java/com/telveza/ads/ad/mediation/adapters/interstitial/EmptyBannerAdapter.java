package com.telveza.ads.ad.mediation.adapters.interstitial;

import com.telveza.ads.ad.mediation.AbstractMediationAdapter;

/**
 * No ad, for unknown names and adapters that failed to build. Sends no report.
 */
public class EmptyBannerAdapter extends AbstractMediationAdapter {

    @Override
    public void load() {
        notifyAdReceiveFailed();
    }

    @Override
    public void show() {
        notifyAdReadyFailed("No adapter for this ad");
    }

    @Override
    public void destroy() {
    }
}
