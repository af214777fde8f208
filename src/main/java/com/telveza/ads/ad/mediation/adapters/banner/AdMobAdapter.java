/*
 * Banner adapter for the admob network, loaded by NetworkAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.banner;

public class AdMobAdapter extends NetworkAdapter {

    public AdMobAdapter() {
        super("admob");
    }
}
