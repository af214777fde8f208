package com.telveza.ads.ad.mediation.adapters.banner;

import android.view.View;
import android.view.ViewGroup;

import com.telveza.ads.ad.models.AdOptions;

/**
 * The StandardAdapter banner, laid out at the options' width and height.
 */
public class DefaultAdapter extends StandardAdapter {

    private final AdOptions options;

    public DefaultAdapter(AdOptions options) {
        this.options = options;
    }

    @Override
    protected void received(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(options.getWidth(), options.getHeight()));
        super.received(view);
    }
}
