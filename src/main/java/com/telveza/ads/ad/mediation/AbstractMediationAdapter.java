/*
 * Base class for full-screen mediation adapters that holds the context, ad holder and listener
 * handed over by configure and clears them on release. Subclasses report progress through the
 * notify methods, which forward to the listener only while one is set, so calls made after release
 * do nothing. sendReport builds a tracking event from the holder's parameters plus the ad's
 * network name and keys, and sends it as event "r" through ModernTracker. configure must come
 * before getActivity, getAdHolder or sendReport are used.
 */
package com.telveza.ads.ad.mediation;

import android.app.Activity;
import android.content.Context;

import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.tracking.ModernTracker;
import com.telveza.ads.utils.D;

import java.util.Map;

public abstract class AbstractMediationAdapter implements MediationAdapter {

    private Context context;

    private AdHolder<Ad> adHolder;

    private AdListener<Ad> listener;

    @Override
    public Ad getAd() {
        // Null before configure and after release, because the ad is read through the holder
        // rather than stored.
        return adHolder == null ? null : adHolder.getAd();
    }

    @Override
    public void configure(Context context, AdHolder<Ad> adHolder, AdListener<Ad> listener) {
        this.context = context;
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public void release(AdListener<Ad> adListener) {
        // The argument is not used here; nulling listener turns every notify method below into a
        // no-op.
        context = null;
        adHolder = null;
        listener = null;
    }

    protected Activity getActivity() {
        // Throws ClassCastException if configure was given a Context that is not an Activity, and
        // returns null after release.
        return (Activity) context;
    }

    protected Context getContext() {
        return context;
    }

    public AdListener<Ad> getListener() {
        return listener;
    }

    public AdHolder<Ad> getAdHolder() {
        return adHolder;
    }

    public void notifyAdReceived() {
        D.log(getClass().getName(), "notifyAdReceived");
        if (listener != null) listener.onAdReceived(this);
    }

    protected void notifyAdReceiveFailed() {
        D.log(getClass().getName(), "notifyAdReceiveFailed");
        if (listener != null) listener.onAdReceiveFailed(this);
    }

    public void notifyAdReady() {
        D.log(getClass().getName(), "notifyAdReady");
        if (listener != null) listener.onAdReady(this);
    }

    public void notifyAdReadyFailed(String message) {
        D.log(getClass().getName(), "notifyAdReadyFailed");
        if (listener != null) listener.onAdReadyFailed(this, message);
    }

    public void notifyClick() {
        D.log(getClass().getName(), "notifyClick");
        if (listener != null) listener.onClick(this);
    }

    protected void notifyDismiss() {
        D.log(getClass().getName(), "notifyDismiss");
        if (listener != null) listener.onDismiss(this);
    }

    protected void sendReport() {
        // Needs a configured holder, otherwise getAdHolder() is null and this throws; fillParams
        // writes into the map that toMap returns.
        Map<String, String> eventData = getAdHolder().getParameters().toMap();
        fillParams(eventData, getAd());
        ModernTracker.getInstance(context).sendEvent("r", eventData);
    }

    protected void fillParams(Map<String, String> eventData, Ad ad) {
        if (ad != null && eventData != null) {
            eventData.put("network", ad.getName());
            eventData.put("request_type", "interstitial");
            // Keys are numbered from 1, so keys ["a", "b"] add reg1=a and reg2=b after network and
            // the fixed request_type of "interstitial".
            int count = 1;
            for (String key : ad.getKeys()) {
                eventData.put("reg" + count, key);
                count++;
            }

        }
    }
}
