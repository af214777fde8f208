/*
 * Sends the request report, then loads a full-screen ad from the named network, with the ad's
 * first key as unit id. Only the success callback sets loaded. So show before a load succeeds,
 * after destroy, or after a failed reload reports onAdReadyFailed. A loaded ad is shown on the
 * activity with ready, click and dismiss passed through.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import com.telveza.ads.ad.mediation.AbstractMediationAdapter;

import adnetwork.AdNetwork;

/**
 * Full-screen ad from an ad network, its unit id the ad's first key.
 */
public abstract class NetworkInterstitialAdapter extends AbstractMediationAdapter {

    private final String network;

    private AdNetwork loaded;

    protected NetworkInterstitialAdapter(String network) {
        this.network = network;
    }

    @Override
    public void load() {
        loaded = null;
        sendReport();
        AdNetwork adNetwork = new AdNetwork(getContext(), network, getAd().getKey(0));
        adNetwork.load(() -> {
            loaded = adNetwork;
            notifyAdReceived();
        }, this::notifyAdReceiveFailed);
    }

    @Override
    public void show() {
        if (loaded == null) {
            notifyAdReadyFailed("No " + network + " ad loaded");
        } else {
            loaded.show(getActivity(), this::notifyAdReady, this::notifyClick, this::notifyDismiss);
        }
    }

    @Override
    public void destroy() {
        loaded = null;
    }
}
