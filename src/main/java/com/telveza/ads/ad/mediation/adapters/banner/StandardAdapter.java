package com.telveza.ads.ad.mediation.adapters.banner;

import android.webkit.WebView;

/**
 * The ad's own banner: a WebView that loads the banner page at the ad's first key.
 */
public class StandardAdapter extends NetworkAdapter {

    public StandardAdapter() {
        super("standard");
    }

    @Override
    protected void load(String address) {
        if (address == null) {
            notifyAdReceiveFailed();
            return;
        }
        WebView webView = new WebView(context);
        webView.loadUrl(address);
        received(webView);
    }
}
