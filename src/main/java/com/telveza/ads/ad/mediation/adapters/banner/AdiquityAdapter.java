/*
 * Banner adapter for the adiquity network, loaded by NetworkAdapter.
 */
package com.telveza.ads.ad.mediation.adapters.banner;

public class AdiquityAdapter extends NetworkAdapter {

    public AdiquityAdapter() {
        super("adiquity");
    }
}
