/*
 * Banner adapter for the startapp network, loaded by NetworkAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.banner;

public class StartAppAdapter extends NetworkAdapter {

    public StartAppAdapter() {
        super("startapp");
    }
}
