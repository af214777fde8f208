package com.telveza.ads;

import com.telveza.ads.ad.mediation.AdListener;
import com.telveza.ads.ad.mediation.AdSource;
import com.telveza.ads.ad.models.Ad;

import java.util.ArrayList;
import java.util.List;

/** Records each callback by name. */
public class Recorder implements AdListener<Ad> {

    public final List<String> events = new ArrayList<>();

    public void onAdReceived(AdSource<Ad> adapter) { events.add("received"); }

    public void onAdReceiveFailed(AdSource<Ad> adapter) { events.add("receiveFailed"); }

    public void onAdReady(AdSource<Ad> adapter) { events.add("ready"); }

    public void onAdReadyFailed(AdSource<Ad> adapter, String message) { events.add("readyFailed"); }

    public void onClick(AdSource<Ad> adapter) { events.add("click"); }

    public void onDismiss(AdSource<Ad> adapter) { events.add("dismiss"); }
}
