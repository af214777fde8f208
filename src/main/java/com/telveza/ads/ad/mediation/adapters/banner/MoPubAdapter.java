/*
 * Banner adapter for the mopub network, loaded by NetworkAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.banner;

public class MoPubAdapter extends NetworkAdapter {

    public MoPubAdapter() {
        super("mopub");
    }
}
