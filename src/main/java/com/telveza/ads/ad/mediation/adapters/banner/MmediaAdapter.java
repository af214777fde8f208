/*
 * Banner adapter for the mmedia network, loaded by NetworkAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.banner;

public class MmediaAdapter extends NetworkAdapter {

    public MmediaAdapter() {
        super("mmedia");
    }
}
