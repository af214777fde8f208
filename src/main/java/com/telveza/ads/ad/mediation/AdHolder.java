/*
 * Immutable pair of an ad and the request parameters it was loaded with; both are set once in the
 * constructor and only read after that.
 */
package com.telveza.ads.ad.mediation;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.models.Ad;

public class AdHolder<T extends Ad> {

    public AdHolder(T ad, AdParameters parameters) {
        this.ad = ad;
        this.parameters = parameters;
    }

    private final T ad;

    private final AdParameters parameters;

    public T getAd() {
        return ad;
    }

    public AdParameters getParameters() {
        return parameters;
    }
}
