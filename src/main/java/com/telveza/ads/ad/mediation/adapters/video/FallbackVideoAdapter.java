package com.telveza.ads.ad.mediation.adapters.video;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

/**
 * DefaultVideoAdapter with the ad's own page, its first key, in a WebView in place of the video.
 */
public class FallbackVideoAdapter extends DefaultVideoAdapter {

    @Override
    protected View createView(String address, Dialog dialog) {
        WebView webView = new WebView(getActivity());
        webView.loadUrl(address);
        return webView;
    }
}
