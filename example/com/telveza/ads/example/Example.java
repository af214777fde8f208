/*
 * Builds a Robolectric Activity and asks the shared MediationManager for an AdMob banner and an
 * AdMob interstitial, with one listener that prints each callback. The banner is prepared, and
 * only then is its view made the content. The interstitial is loaded, shown, clicked and
 * dismissed, and the main looper is idled so that queued dialog listeners run.
 */
package com.telveza.ads.example;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.mediation.AdHolder;
import com.telveza.ads.ad.mediation.AdListener;
import com.telveza.ads.ad.mediation.AdSource;
import com.telveza.ads.ad.mediation.BannerAdapter;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.ad.mediation.MediationManager;
import com.telveza.ads.ad.models.Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * An app's use of the library, on a Robolectric Activity: an AdMob banner and an AdMob
 * interstitial, each callback printed. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdParameters parameters = new AdParameters(Collections.singletonMap("app", "example"));
        MediationManager manager = MediationManager.getInstance();

        // The first key, banner-unit, is the unit id that NetworkAdapter loads, and backup-unit is
        // the second key.
        Ad bannerAd = new Ad("admob", Ad.Type.SDK, 0, "banner-unit", "backup-unit");
        BannerAdapter banner = manager.getBannerAdapter(bannerAd, "top");
        banner.prepare(activity, new AdHolder<>(bannerAd, parameters), LISTENER);
        // The first getView sends the request report and starts the load, so prepare must already
        // have run.
        activity.setContentView(banner.getView());

        Ad interstitialAd = new Ad("admob", Ad.Type.SDK, 1, "interstitial-unit");
        MediationAdapter interstitial = manager.getMediationAdapter(activity, interstitialAd, parameters, LISTENER);
        // Load comes before show, because an adapter with nothing loaded answers show with
        // onAdReadyFailed.
        interstitial.load();
        interstitial.show();
        // Idling runs the dialog's queued show listener before the latest dialog is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The tracker sends its reports on background threads, so the second's wait lets them run
        // before the method returns.
        Thread.sleep(1000);
    }

    private static final AdListener<Ad> LISTENER = new AdListener<Ad>() {
        public void onAdReceived(AdSource<Ad> adapter) { print("onAdReceived", adapter); }

        public void onAdReceiveFailed(AdSource<Ad> adapter) { print("onAdReceiveFailed", adapter); }

        public void onAdReady(AdSource<Ad> adapter) { print("onAdReady", adapter); }

        public void onAdReadyFailed(AdSource<Ad> adapter, String message) { print("onAdReadyFailed " + message, adapter); }

        public void onClick(AdSource<Ad> adapter) { print("onClick", adapter); }

        public void onDismiss(AdSource<Ad> adapter) { print("onDismiss", adapter); }
    };

    /**
     * The simple class name shows which adapter class the manager chose for each callback.
     */
    private static void print(String callback, AdSource<Ad> adapter) {
        System.out.println(callback + " from " + adapter.getClass().getSimpleName());
    }
}
