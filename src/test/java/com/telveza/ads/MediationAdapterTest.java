/*
 * Drives interstitial and video adapters end to end on Robolectric. It covers the manager's choice
 * of class by name and type, the order of load and show, the dialog's touch, completion and
 * dismissal, and which caches each release empties. The show and dismiss helpers idle the main
 * looper, because Dialog delivers its show and dismiss listeners as queued messages.
 */
package com.telveza.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.EmptyBannerAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.LeadboltBannerAdapter;
import com.telveza.ads.ad.mediation.adapters.video.DefaultVideoAdapter;
import com.telveza.ads.ad.mediation.adapters.video.FallbackVideoAdapter;
import com.telveza.ads.ad.mediation.adapters.video.VungleAdapter;
import com.telveza.ads.ad.models.Ad;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MediationAdapterTest extends AdTest {

    /** Shows the loaded adapter and gives the view its dialog shows. */
    private View show(MediationAdapter adapter) {
        adapter.show();
        // Idling delivers the queued show listener, so ready is recorded before the dialog is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The content frame's first child is the view the adapter gave the dialog, such as a
        // VideoView or a WebView.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void dismiss() {
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sdkNetworkAdapterLoadsShowsAndIsReleased() {
        Ad ad = new Ad("leadbolt", Ad.Type.SDK, 1, "unit");
        MediationAdapter adapter = manager.getMediationAdapter(activity, ad, parameters, this);
        assertTrue(adapter instanceof LeadboltBannerAdapter);
        assertSame(ad, adapter.getAd());
        // show before load yields readyFailed; load then succeeds, and the helper, the click and
        // dismiss add ready, click and dismiss.
        adapter.show();
        adapter.load();
        show(adapter).performClick();
        dismiss();
        assertEquals(asList("readyFailed", "received", "ready", "click", "dismiss"), events);

        // The mediation cache returns the same adapter until releaseMediationAdapters empties it.
        assertSame(adapter, manager.getMediationAdapter(activity, ad, parameters, this));
        manager.releaseMediationAdapters(null);
        assertNotSame(adapter, manager.getMediationAdapter(activity, ad, parameters, this));
    }

    @Test
    public void webNameWithoutWebAdapterGetsEmptyAdapter() {
        // smaato with WEB type gets EmptyBannerAdapter, whose load and show only report failures.
        MediationAdapter adapter = manager.getMediationAdapter(activity, new Ad("smaato", Ad.Type.WEB, 0, "unit"), parameters, this);
        assertTrue(adapter instanceof EmptyBannerAdapter);
        adapter.load();
        adapter.show();
        assertEquals(asList("receiveFailed", "readyFailed"), events);
    }

    @Test
    public void interstitialAdaptersPlayTheVideoAndReleaseAllButVungle() {
        MediationAdapter vungle = manager.getInterstitialAdapter(activity, new Ad("vungle", Ad.Type.SDK, 0, "unit"), parameters, this);
        assertTrue(vungle instanceof VungleAdapter);
        // An unknown name with WEB type gets DefaultVideoAdapter, playing the key as a video
        // address.
        Ad ad = new Ad("house-video", Ad.Type.WEB, 0, "http://ads.test/video.mp4");
        MediationAdapter adapter = manager.getInterstitialAdapter(activity, ad, parameters, this);
        assertTrue(adapter instanceof DefaultVideoAdapter);
        adapter.load();
        VideoView video = (VideoView) show(adapter);
        assertEquals("http://ads.test/video.mp4", shadowOf(video).getVideoURIString());
        // A touch-down reaches the adapter's touch listener, which records click.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Calling the completion listener stands in for the video ending; it dismisses the dialog,
        // and idling then records dismiss.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(asList("received", "ready", "click", "dismiss"), events);

        manager.releaseInterstitialAdapters(null);
        // The Vungle adapter survives the release, coming back even for a Vungle ad with no keys,
        // while the house video adapter is replaced.
        assertSame(vungle, manager.getInterstitialAdapter(activity, new Ad("vungle", Ad.Type.SDK, 0), parameters, this));
        assertNotSame(adapter, manager.getInterstitialAdapter(activity, ad, parameters, this));
    }

    @Test
    public void legacyInterstitialAdapterShowsThePage() {
        Ad ad = new Ad("house-page", Ad.Type.WEB, 0, "http://ads.test/page");
        // The legacy path gets FallbackVideoAdapter, which shows the key as a page in a WebView;
        // no click is made, so no click is recorded.
        MediationAdapter adapter = manager.getLegacyInterstitialAdapter(activity, ad, parameters, this);
        assertTrue(adapter instanceof FallbackVideoAdapter);
        adapter.load();
        WebView page = (WebView) show(adapter);
        assertEquals("http://ads.test/page", shadowOf(page).getLastLoadedUrl());
        dismiss();
        assertEquals(asList("received", "ready", "dismiss"), events);
    }
}
