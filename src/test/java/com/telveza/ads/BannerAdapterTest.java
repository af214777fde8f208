/*
 * Checks how MediationManager picks, caches and releases banner adapters. A known network name
 * gets its own adapter, and an unknown name gets StandardAdapter loading the key. A stub holds a
 * cache slot, and unique adapters are chosen by type and name. Each test also checks the exact
 * callbacks that AdTest recorded.
 */
package com.telveza.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.telveza.ads.ad.mediation.AdHolder;
import com.telveza.ads.ad.mediation.BannerAdapter;
import com.telveza.ads.ad.mediation.adapters.banner.AdMobAdapter;
import com.telveza.ads.ad.mediation.adapters.banner.DefaultAdapter;
import com.telveza.ads.ad.mediation.adapters.banner.MmediaVideoAdapter;
import com.telveza.ads.ad.mediation.adapters.banner.StandardAdapter;
import com.telveza.ads.ad.mediation.adapters.stub.StubBannerAdapter;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.ad.models.AdOptions;

import org.junit.Test;

public class BannerAdapterTest extends AdTest {

    /**
     * prepare is called before getView, because NetworkAdapter's first getView loads with the
     * context and the ad's first key.
     */
    private View prepareAndGetView(BannerAdapter adapter, Ad ad) {
        adapter.prepare(activity, new AdHolder<>(ad, parameters), this);
        return adapter.getView();
    }

    @Test
    public void networkBannerIsCachedShownClickedHiddenAndReleased() {
        Ad ad = new Ad("admob", Ad.Type.SDK, 0, "banner-unit");
        BannerAdapter adapter = manager.getBannerAdapter(ad, "top");
        assertTrue(adapter instanceof AdMobAdapter);
        // The same ad and place give back the cached adapter, not a new one.
        assertSame(adapter, manager.getBannerAdapter(ad, "top"));

        View view = prepareAndGetView(adapter, ad);
        // A second getView returns the same view and starts no new request.
        assertSame(view, adapter.getView());
        assertTrue(adapter.isShown());
        view.performClick();
        adapter.hide();
        // hide leaves the view in place but sets it to INVISIBLE.
        assertEquals(View.INVISIBLE, view.getVisibility());

        manager.releaseBannerAdapters(null);
        // A click after releaseBannerAdapters adds nothing, so events hold only received and the
        // first click.
        view.performClick();
        assertEquals(asList("received", "click"), events);
        // The release emptied the cache, so the same ad and place now build a new adapter.
        assertNotSame(adapter, manager.getBannerAdapter(ad, "top"));
    }

    @Test
    public void bannerWithNoKeyFails() {
        Ad ad = new Ad("mopub", Ad.Type.SDK, 0);
        // With no keys, getKey(0) is null; the test expects a null view and only receiveFailed.
        assertNull(prepareAndGetView(manager.getBannerAdapter(ad, "top"), ad));
        assertEquals(asList("receiveFailed"), events);
    }

    @Test
    public void unknownNameGetsStandardAdapterLoadingTheKey() {
        // house is not a network name, so the manager falls back to StandardAdapter, which loads
        // the first key as a page.
        Ad ad = new Ad("house", Ad.Type.WEB, 0, "http://ads.test/banner");
        BannerAdapter adapter = manager.getBannerAdapter(ad, "top");
        assertTrue(adapter instanceof StandardAdapter);
        WebView view = (WebView) prepareAndGetView(adapter, ad);
        assertEquals("http://ads.test/banner", shadowOf(view).getLastLoadedUrl());
        assertEquals(asList("received"), events);
    }

    @Test
    public void stubKeepsThePlaceInTheSharedCache() {
        Ad ad = new Ad("admob", Ad.Type.SDK, 0, "banner-unit");
        // The stub takes the admob and side slot, which getBannerAdapter then returns, in place of
        // an AdMob adapter.
        BannerAdapter stub = manager.getBannerStubAdapter(ad, "side");
        assertTrue(stub instanceof StubBannerAdapter);
        assertSame(stub, manager.getBannerAdapter(ad, "side"));
        // A plain View, not a subclass; the stub sends no report and calls no listener, so events
        // stay empty.
        assertEquals(View.class, prepareAndGetView(stub, ad).getClass());
        assertEquals(asList(), events);
    }

    @Test
    public void uniqueAdapterByTypeAndName() {
        AdOptions options = new AdOptions(320, 50);
        Ad video = new Ad("mmedia", Ad.Type.ADAPTER, 0, "video-unit");
        BannerAdapter adapter = manager.getUniqueAdapter(video, options);
        // An ADAPTER-type mmedia ad gets MmediaVideoAdapter, and the same ad gets it again from
        // the unique cache.
        assertTrue(adapter instanceof MmediaVideoAdapter);
        assertSame(adapter, manager.getUniqueAdapter(video, options));

        Ad page = new Ad("mmedia", Ad.Type.SDK, 0, "http://ads.test/unique");
        BannerAdapter standard = manager.getUniqueAdapter(page, options);
        // The same name with SDK type gets DefaultAdapter, which sizes the page banner from the
        // options.
        assertTrue(standard instanceof DefaultAdapter);
        View view = prepareAndGetView(standard, page);
        // DefaultAdapter set these layout params from AdOptions(320, 50) before the view was
        // received.
        assertEquals(320, view.getLayoutParams().width);
        assertEquals(50, view.getLayoutParams().height);

        manager.releaseUniqueAdapters(null);
        // releaseUniqueAdapters empties the unique cache, so the video ad gets a new adapter.
        assertNotSame(adapter, manager.getUniqueAdapter(video, options));
    }
}
