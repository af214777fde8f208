/*
 * Full-screen adapter contract: it is configured once, then loaded, shown and destroyed.
 */
package com.telveza.ads.ad.mediation;

import android.content.Context;

import com.telveza.ads.ad.models.Ad;

public interface MediationAdapter extends AdSource<Ad> {

    void configure(Context context, AdHolder<Ad> adHolder, AdListener<Ad> adListener);

    void load();

    void show();

    void destroy();

}
