/*
 * Banner adapter for the ivengo network, loaded by NetworkAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.banner;

public class IvengoAdapter extends NetworkAdapter {

    public IvengoAdapter() {
        super("ivengo");
    }
}
