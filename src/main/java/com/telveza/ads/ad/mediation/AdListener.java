/*
 * Callbacks that adapters fire through each stage of an ad's life, each passing the adapter that
 * raised it.
 */
package com.telveza.ads.ad.mediation;

import com.telveza.ads.ad.models.Ad;

public interface AdListener<T extends Ad> {
    void onAdReceived(AdSource<T> adapter);

    void onAdReceiveFailed(AdSource<T> adapter);

    void onAdReady(AdSource<T> adapter);

    void onAdReadyFailed(AdSource<T> adapter, String message);

    void onClick(AdSource<T> adapter);

    void onDismiss(AdSource<T> adapter);
}
