/*
 * Process-wide singleton that maps ad network names to adapter classes and caches the adapter
 * instances it creates. It keeps four caches: banner adapters keyed by name plus key, unique
 * adapters keyed by the ad's unique key, mediation adapters keyed by name, first key and index,
 * and interstitial adapters keyed by name only. On a cache miss, each getter builds an adapter
 * from a static class map through reflection, or from a fixed name switch, and falls back to a
 * default adapter type. The release methods release the cached adapters and empty the caches. Only
 * getInstance is synchronized, and the caches are plain HashMaps.
 */
package com.telveza.ads.ad.mediation;

import android.content.Context;
import android.util.Log;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.mediation.adapters.banner.AdiquityAdapter;
import com.telveza.ads.ad.mediation.adapters.banner.DefaultAdapter;
import com.telveza.ads.ad.mediation.adapters.banner.MmediaAdapter;
import com.telveza.ads.ad.mediation.adapters.banner.MmediaVideoAdapter;
import com.telveza.ads.ad.mediation.adapters.banner.StandardAdapter;
import com.telveza.ads.ad.mediation.adapters.banner.StartAppAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.AdMobBannerAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.EmptyBannerAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.InneractiveBannerAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.LeadboltBannerAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.MmediaBannerAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.MoPubBannerAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.StartAppBannerAdapter;
import com.telveza.ads.ad.mediation.adapters.stub.StubBannerAdapter;
import com.telveza.ads.ad.mediation.adapters.video.AdColonyAdapter;
import com.telveza.ads.ad.mediation.adapters.video.DefaultVideoAdapter;
import com.telveza.ads.ad.mediation.adapters.video.FallbackVideoAdapter;
import com.telveza.ads.ad.mediation.adapters.video.MoPubVideoAdapter;
import com.telveza.ads.ad.mediation.adapters.video.VungleAdapter;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.ad.models.AdOptions;
import com.telveza.ads.utils.D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediationManager {


    private static MediationManager instance;

    /**
     * Lazily creates the single instance; the lock covers only this method, not the caches used by
     * the instance methods.
     */
    public static synchronized MediationManager getInstance() {
        if (instance == null) {
            instance = new MediationManager();
        }
        return instance;
    }

    private MediationManager() {
    }

    /**
     * Public and unmodifiable, so callers can look up banner classes but cannot register new ones;
     * names missing here get a StandardAdapter in getBannerAdapter.
     */
    public static final Map<String, Class<? extends BannerAdapter>> adapterClasses;

    static {
        // Filled by an anonymous HashMap subclass's initializer, then wrapped unmodifiable in the
        // line below.
        Map<String, Class<? extends BannerAdapter>> adapters = new HashMap<String, Class<? extends BannerAdapter>>() {
            {
                put("adiquity", AdiquityAdapter.class);
                put("admob", com.telveza.ads.ad.mediation.adapters.banner.AdMobAdapter.class);
                put("ivengo", com.telveza.ads.ad.mediation.adapters.banner.IvengoAdapter.class);
                put("mopub", com.telveza.ads.ad.mediation.adapters.banner.MoPubAdapter.class);
                put("startapp", StartAppAdapter.class);
                put("mmedia", MmediaAdapter.class);

            }
        };
        adapterClasses = Collections.unmodifiableMap(adapters);
    }

    public BannerAdapter getBannerAdapter(Ad ad, String key) {
        BannerAdapter adapter = null;
        if (ad != null) {
            // The cache key is plain concatenation, for example name "admob" and key "top" give
            // "admobtop"; a hit returns the same instance, whatever state it is in.
            adapter = bannerAdapters.get(ad.getName() + key);
            if (adapter == null) {
                Class<? extends BannerAdapter> adapterClass = adapterClasses.get(ad.getName());
                if (adapterClass != null) {
                    try {
                        D.log("MediationManager", "Create adapter " + adapterClass.getName());
                        // Needs an accessible no-arg constructor; on any failure the message is
                        // logged, null is returned and nothing is cached, so the next call tries
                        // again.
                        adapter = adapterClass.newInstance();
                        bannerAdapters.put(ad.getName() + key, adapter);
                    } catch (Throwable throwable) {
                        Log.d(getClass().getName(), String.valueOf(throwable.getMessage()));
                    }
                } else {
                    // Any network name without a mapped class gets a StandardAdapter, which is
                    // also cached.
                    adapter = new StandardAdapter();
                    D.log("MediationManager", "Create adapter Standart");
                    bannerAdapters.put(ad.getName() + key, adapter);
                }
            }
        }
        return adapter;
    }

    /**
     * Shares the bannerAdapters cache with getBannerAdapter, so an adapter already cached for the
     * same name and key is returned in place of a stub, and a stub cached here is later returned
     * by getBannerAdapter.
     */
    public BannerAdapter getBannerStubAdapter(Ad ad, String key) {
        BannerAdapter adapter = null;
        if (ad != null) {
            adapter = bannerAdapters.get(ad.getName() + key);
            if (adapter == null) {
                adapter = new StubBannerAdapter();
                bannerAdapters.put(ad.getName() + key, adapter);
            }
        }
        return adapter;
    }

    /**
     * Used for ads whose type is SDK.
     */
    private static final Map<String, Class<? extends MediationAdapter>> sdkAdapterClasses;

    static {
        Map<String, Class<? extends MediationAdapter>> adapters = new HashMap<String, Class<? extends MediationAdapter>>() {
            {
                put("ivengo", com.telveza.ads.ad.mediation.adapters.interstitial.IvengoBannerAdapter.class);
                put("admob", com.telveza.ads.ad.mediation.adapters.interstitial.AdMobBannerAdapter.class);
                put("wapstart", com.telveza.ads.ad.mediation.adapters.interstitial.WapStartBannerAdapter.class);
                put("smaato", com.telveza.ads.ad.mediation.adapters.interstitial.SmaatoBannerAdapter.class);
                put("inneractive", InneractiveBannerAdapter.class);
                put("leadbolt", LeadboltBannerAdapter.class);
                put("mopub", MoPubBannerAdapter.class);
                put("startapp", StartAppBannerAdapter.class);
                put("mmedia", MmediaBannerAdapter.class);
            }
        };
        sdkAdapterClasses = Collections.unmodifiableMap(adapters);
    }

    /**
     * Used for every non-SDK ad type; it holds a subset of the SDK names.
     */
    private static final Map<String, Class<? extends MediationAdapter>> webAdapterClasses;

    static {
        Map<String, Class<? extends MediationAdapter>> adapters = new HashMap<String, Class<? extends MediationAdapter>>() {
            {
                put("ivengo", com.telveza.ads.ad.mediation.adapters.interstitial.IvengoBannerAdapter.class);
                put("admob", com.telveza.ads.ad.mediation.adapters.interstitial.AdMobBannerAdapter.class);
                put("wapstart", com.telveza.ads.ad.mediation.adapters.interstitial.WapStartBannerAdapter.class);
            }
        };
        webAdapterClasses = Collections.unmodifiableMap(adapters);
    }

    /**
     * Owned by releaseBannerAdapters, which releases and empties it.
     */
    private final Map<String, BannerAdapter> bannerAdapters = new HashMap<>();
    /**
     * Filled only by getUniqueAdapter.
     */
    private final Map<String, BannerAdapter> uniqueAdapters = new HashMap<>();

    /**
     * Filled by getMediationAdapter and keyed by name, first key and index.
     */
    private final Map<String, MediationAdapter> mediationAdapters = new HashMap<>();
    /**
     * Keyed by network name alone and shared by getInterstitialAdapter and
     * getLegacyInterstitialAdapter.
     */
    private final Map<String, MediationAdapter> interstitialAdapters = new HashMap<>();

    public MediationAdapter getMediationAdapter(Context context, Ad source, AdParameters adParameters, AdListener<Ad> listener) {
        // source must be non-null; for example name "mopub", first key "k1" and index 2 give the
        // key "mopubk12".
        MediationAdapter adapter = mediationAdapters.get(source.getName() + source.getKey(0) + source.getIndex());
        if (adapter == null) {
            AdHolder adContainer = new AdHolder<>(source, adParameters);
            // configure runs only when the adapter is created, so later calls with a different
            // context, parameters or listener get the cached adapter still bound to the first
            // ones.
            adapter = createAdapter(source);
            if (adapter != null) {
                adapter.configure(context, adContainer, listener);
            }
            mediationAdapters.put(source.getName() + source.getKey(0) + source.getIndex(), adapter);
        }
        return adapter;
    }

    private MediationAdapter createAdapter(Ad source) {
        String name = source.getName();
        // getType() must be non-null, since equals is called on it.
        if (source.getType().equals(Ad.Type.SDK)) {
            try {
                // If newInstance throws, the stack trace is logged and control falls through to
                // the EmptyBannerAdapter return.
                if (sdkAdapterClasses.get(name) != null) {
                    return sdkAdapterClasses.get(name).newInstance();
                }
            } catch (Exception e) {
                Log.d(getClass().getName(), Log.getStackTraceString(e));
            }
        } else {
            try {
                if (webAdapterClasses.get(name) != null) {
                    return webAdapterClasses.get(name).newInstance();
                }
            } catch (Exception e) {
                Log.d(getClass().getName(), Log.getStackTraceString(e));
            }
        }

        // Reached for names absent from the chosen map or when creation fails, so this method
        // always returns an adapter.
        return new EmptyBannerAdapter();
    }


    public MediationAdapter getInterstitialAdapter(Context context, Ad source, AdParameters adParameters, AdListener<Ad> listener) {
        // The holder is built on every call but used only when a new adapter is created.
        AdHolder adContainer = new AdHolder<>(source, adParameters);
        MediationAdapter adapter = null;
        try {
            // Keyed by name only, so one adapter serves each network whatever key or parameters
            // later requests carry.
            adapter = interstitialAdapters.get(source.getName());
            if (adapter == null) {
                adapter = createVideoAdapter(source.getName());
                D.log(getClass().getName(), "adapter != null configure()");
                // If configure throws, null is returned and nothing is cached.
                adapter.configure(context, adContainer, listener);
                interstitialAdapters.put(source.getName(), adapter);
            }
        } catch (Throwable t) {
            D.log(getClass().getName(), "error ()" + Log.getStackTraceString(t));
            adapter = null;
        }
        return adapter;
    }

    /**
     * Name switch used instead of a class map; "equals" is called on the literal, so a null name
     * falls to DefaultVideoAdapter like any other unmatched name.
     */
    public static MediationAdapter createVideoAdapter(String name) {
        MediationAdapter videoAdapter;
        if ("adcolony".equals(name)) {
            videoAdapter = new AdColonyAdapter();
        } else if ("vungle".equals(name)) {
            videoAdapter = new VungleAdapter();
        } else if ("mopub".equals(name)) {
            videoAdapter = new MoPubVideoAdapter();
        } else if ("admob".equals(name)) {
            // For "admob" this returns the same interstitial-package class that the SDK and web
            // maps use.
            videoAdapter = new AdMobBannerAdapter();
        } else {
            videoAdapter = new DefaultVideoAdapter();
        }
        return videoAdapter;
    }

    /**
     * Same mapping as createVideoAdapter except that unmatched names get a FallbackVideoAdapter.
     */
    public static MediationAdapter createFallbackVideoAdapter(String name) {
        MediationAdapter videoAdapter;
        if ("adcolony".equals(name)) {
            videoAdapter = new AdColonyAdapter();
        } else if ("vungle".equals(name)) {
            videoAdapter = new VungleAdapter();
        } else if ("mopub".equals(name)) {
            videoAdapter = new MoPubVideoAdapter();
        } else if ("admob".equals(name)) {
            videoAdapter = new AdMobBannerAdapter();
        } else {
            videoAdapter = new FallbackVideoAdapter();
        }
        return videoAdapter;
    }


    /**
     * Each adapter is released before the map is cleared, so the next lookup builds a fresh
     * instance.
     */
    public void releaseBannerAdapters(AdListener<Ad> listener) {
        for (BannerAdapter adapter : bannerAdapters.values()) {
            adapter.release(listener);
        }
        bannerAdapters.clear();
    }

    public void releaseUniqueAdapters(AdListener<Ad> listener) {
        for (BannerAdapter adapter : uniqueAdapters.values()) {
            adapter.release(listener);
        }
        uniqueAdapters.clear();

    }

    /**
     * Takes a raw AdListener, so any listener type is passed through to release unchecked.
     */
    public void releaseMediationAdapters(AdListener listener) {
        for (MediationAdapter adapter : mediationAdapters.values()) {
            adapter.release(listener);
        }
        mediationAdapters.clear();
    }

    public void releaseInterstitialAdapters(AdListener<Ad> listener) {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, MediationAdapter> entry : interstitialAdapters.entrySet()) {
            // AdColony and Vungle adapters stay cached and are not released, so they survive this
            // call; all other adapters are released and dropped.
            if (!((entry.getValue() instanceof AdColonyAdapter) || entry.getValue() instanceof VungleAdapter)) {
                entry.getValue().release(listener);
                keys.add(entry.getKey());
            }
        }
        // Keys are removed after the loop because removing entries while iterating entrySet would
        // throw ConcurrentModificationException.
        for (String key : keys) {
            interstitialAdapters.remove(key);
        }
    }


    /**
     * Only "mmedia" has an option-specific class; every other name gets a DefaultAdapter.
     */
    private static final Map<String, Class<? extends BannerAdapter>> adapterOptionClasses;

    static {
        Map<String, Class<? extends BannerAdapter>> adapters = new HashMap<String, Class<? extends BannerAdapter>>() {
            {
                put("mmedia", MmediaVideoAdapter.class);
            }
        };
        adapterOptionClasses = Collections.unmodifiableMap(adapters);
    }

    public BannerAdapter getUniqueAdapter(Ad ad, AdOptions options) {
        BannerAdapter adapter = null;
        if (uniqueAdapters != null && ad != null) {
            // Cached by the ad's unique key, so the options argument matters only when the adapter
            // is first created.
            adapter = uniqueAdapters.get(ad.getUniqKey());
            if (adapter == null) {
                D.log("MManager", "create adapter");
                Class<? extends BannerAdapter> adapterClass = adapterOptionClasses.get(ad.getName());
                // The mapped class is used only when the ad's type is ADAPTER; otherwise, or when
                // creation fails, the DefaultAdapter below is built with the given options.
                if (adapterClass != null && ad.getType() == Ad.Type.ADAPTER) {
                    try {
                        adapter = adapterClass.newInstance();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (adapter == null) {
                    adapter = new DefaultAdapter(options);
                }
                // The adapter is cached whether it is the mapped class or the default one.
                uniqueAdapters.put(ad.getUniqKey(), adapter);
            }
        }
        return adapter;
    }

    /**
     * Uses the same cache as getInterstitialAdapter, so whichever method runs first for a name
     * decides the class: if getInterstitialAdapter created a DefaultVideoAdapter for "x", this
     * returns that adapter rather than a FallbackVideoAdapter.
     */
    public MediationAdapter getLegacyInterstitialAdapter(Context context, Ad source, AdParameters adParameters, AdListener<Ad> listener) {
        AdHolder adContainer = new AdHolder<>(source, adParameters);
        MediationAdapter adapter = null;
        try {
            adapter = interstitialAdapters.get(source.getName());
            if (adapter == null) {
                adapter = createFallbackVideoAdapter(source.getName());
                D.log(getClass().getName(), "adapter != null configure()");
                adapter.configure(context, adContainer, listener);
                interstitialAdapters.put(source.getName(), adapter);
            }
        } catch (Throwable t) {
            D.log(getClass().getName(), "error ()" + Log.getStackTraceString(t));
            // Any failure, including one thrown by configure, returns null and leaves the cache
            // unchanged.
            adapter = null;
        }
        return adapter;
    }


}
