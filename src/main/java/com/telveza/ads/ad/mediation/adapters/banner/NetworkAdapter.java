package com.telveza.ads.ad.mediation.adapters.banner;

import android.view.View;

import com.telveza.ads.ad.mediation.AbstractMmaAdapter;
import com.telveza.ads.ad.mediation.AdListener;
import com.telveza.ads.ad.models.Ad;

import adnetwork.AdNetwork;

/**
 * Banner from an ad network, its unit id the ad's first key. The first getView sends the request
 * report and loads; later calls give the same view, or null after no fill.
 */
public abstract class NetworkAdapter extends AbstractMmaAdapter {

    private final String network;

    protected View view;

    private boolean requested;

    protected NetworkAdapter(String network) {
        this.network = network;
    }

    @Override
    public View getView() {
        if (!requested) {
            requested = true;
            sendReport();
            load(ad.getKey(0));
        }
        return view;
    }

    protected void load(String unitId) {
        AdNetwork adNetwork = new AdNetwork(context, network, unitId);
        adNetwork.load(() -> received(adNetwork.getView(this::notifyClick)), this::notifyAdReceiveFailed);
    }

    protected void received(View view) {
        this.view = view;
        setShown(true);
        notifyAdReceived();
    }

    @Override
    public void notifyClick() {
        notifyAdClicked();
    }

    @Override
    public void release(AdListener<Ad> listener) {
        view = null;
        context = null;
        this.listener = null;
    }
}
