package com.telveza.ads.ad.mediation.adapters.stub;

import android.view.View;

import com.telveza.ads.ad.mediation.adapters.banner.NetworkAdapter;

/**
 * Keeps the banner's place with a blank View when no ad is to be shown: no report, no network.
 */
public class StubBannerAdapter extends NetworkAdapter {

    public StubBannerAdapter() {
        super("stub");
    }

    @Override
    public View getView() {
        if (view == null && context != null) {
            view = new View(context);
        }
        return view;
    }
}
