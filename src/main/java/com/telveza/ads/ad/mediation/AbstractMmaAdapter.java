/*
 * Base class for banner adapters that keeps the context, holder, listener and the holder's ad in
 * protected fields that subclasses read directly. prepare and configure both store the same four
 * values, and either may be called. The ad is taken from the holder when these are called, so
 * getAd keeps returning it without going through the holder. Subclasses set the shown flag with
 * setShown, and sendReport tags its tracking event with request_type "mma".
 */
package com.telveza.ads.ad.mediation;

import android.content.Context;
import android.view.View;

import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.tracking.ModernTracker;

import java.util.Map;

public abstract class AbstractMmaAdapter implements BannerAdapter {
    /**
     * Starts false and changes only through setShown or direct writes from subclasses.
     */
    protected boolean shown = false;
    protected Context context;

    protected Ad ad;
    protected AdHolder<Ad> adHolder;
    protected AdListener<Ad> listener;

    @Override
    public void prepare(Context context, AdHolder<Ad> adHolder, AdListener<Ad> listener) {
        this.context = context;
        this.adHolder = adHolder;
        // adHolder must be non-null here, because the ad is read from it straight away.
        this.ad = adHolder.getAd();
        this.listener = listener;
    }

    @Override
    public void configure(Context context, AdHolder<Ad> adHolder, AdListener<Ad> adListener) {
        this.context = context;
        this.ad = adHolder.getAd();
        this.adHolder = adHolder;
        this.listener = adListener;
    }

    @Override
    public Ad getAd() {
        return ad;
    }

    public AdHolder<Ad> getAdHolder() {
        return adHolder;
    }

    @Override
    public void hide() {
        // getView comes from the subclass and is called twice; the view is made INVISIBLE, so it
        // keeps its space in the layout.
        if (getView() != null) {
            getView().setVisibility(View.INVISIBLE);
        }
    }

    public void notifyAdReceived() {
        if (listener != null) listener.onAdReceived(this);
    }

    public void notifyAdReceiveFailed() {
        if (listener != null) listener.onAdReceiveFailed(this);
    }

    public void notifyAdClicked() {
        if (listener != null) listener.onClick(this);
    }

    @Override
    public String toString() {
        // Built from the simple class name and identity hash so log lines can tell instances of
        // one adapter class apart.
        return getClass().getSimpleName() + "{hashCode=" + hashCode() + "}";
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    protected void sendReport() {
        Map<String, String> eventData = getAdHolder().getParameters().toMap();
        fillParams(eventData, getAd());
        ModernTracker.getInstance(context).sendEvent("r", eventData);
    }

    protected void fillParams(Map<String, String> eventData, Ad ad) {
        if (ad != null && eventData != null) {
            eventData.put("network", ad.getName());
            // Same layout as the interstitial base class: keys ["a", "b"] give reg1=a and reg2=b,
            // with request_type fixed to "mma".
            eventData.put("request_type", "mma");
            int count = 1;
            for (String key : ad.getKeys()) {
                eventData.put("reg" + count, key);
                count++;
            }
        }
    }
}
