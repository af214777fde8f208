/*
 * Base for the Robolectric adapter tests. Each test instance gets a freshly set-up Activity, fixed
 * parameters and the shared MediationManager. It also serves as the AdListener, appending one
 * short name per callback to events, so a test can compare the exact order, for example received
 * then click.
 */
package com.telveza.ads;

import android.app.Activity;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.mediation.AdListener;
import com.telveza.ads.ad.mediation.AdSource;
import com.telveza.ads.ad.mediation.MediationManager;
import com.telveza.ads.ad.models.Ad;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Runs on a Robolectric Activity, records each callback by name and empties the caches and
 * unsets the tracker's setting after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTest implements AdListener<Ad> {

    protected final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    protected final AdParameters parameters = new AdParameters(Collections.singletonMap("app", "demo app"));
    protected final MediationManager manager = MediationManager.getInstance();
    protected final List<String> events = new ArrayList<>();

    @After
    public void releaseAll() {
        // Without this, a URL set by one test would still be read by the tracker in the next test.
        System.clearProperty("telveza.tracker.url");
        // The manager is one shared instance, so all four of its caches are emptied after each
        // test; otherwise a later test could be handed an adapter that an earlier test made.
        manager.releaseBannerAdapters(null);
        manager.releaseUniqueAdapters(null);
        manager.releaseMediationAdapters(null);
        manager.releaseInterstitialAdapters(null);
    }

    public void onAdReceived(AdSource<Ad> adapter) { events.add("received"); }

    public void onAdReceiveFailed(AdSource<Ad> adapter) { events.add("receiveFailed"); }

    public void onAdReady(AdSource<Ad> adapter) { events.add("ready"); }

    public void onAdReadyFailed(AdSource<Ad> adapter, String message) { events.add("readyFailed"); }

    public void onClick(AdSource<Ad> adapter) { events.add("click"); }

    public void onDismiss(AdSource<Ad> adapter) { events.add("dismiss"); }
}
