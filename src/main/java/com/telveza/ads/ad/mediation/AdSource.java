/*
 * An adapter that exposes its ad and can be released.
 */
package com.telveza.ads.ad.mediation;

import com.telveza.ads.ad.models.Ad;

public interface AdSource<T extends Ad> {
    T getAd();

    void release(AdListener<T> listener);
}
