/*
 * Banner loaded from the mmedia network, the same as MmediaAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.banner;

public class MmediaVideoAdapter extends NetworkAdapter {

    public MmediaVideoAdapter() {
        super("mmedia");
    }
}
