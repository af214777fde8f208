/*
 * Banner adapter contract: it is set up by configure or prepare, supplies a View, and can be
 * hidden and asked whether it is shown.
 */
package com.telveza.ads.ad.mediation;

import android.content.Context;
import android.view.View;

import com.telveza.ads.ad.models.Ad;

public interface BannerAdapter extends AdSource<Ad> {

    void configure(Context context, AdHolder<Ad> adHolder, AdListener<Ad> adListener);

    void prepare(Context context, AdHolder<Ad> adHolder, AdListener<Ad> listener);

    @Override
    Ad getAd();

    View getView();

    void notifyClick();

    void hide();

    boolean isShown();

}
