package com.telveza.ads.ad;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request's parameters that each report starts from.
 */
public class AdParameters {

    private final Map<String, String> parameters;

    public AdParameters(Map<String, String> parameters) {
        this.parameters = new LinkedHashMap<>(parameters);
    }

    /**
     * A new mutable copy on each call, so callers may add to it.
     */
    public Map<String, String> toMap() {
        return new LinkedHashMap<>(parameters);
    }
}
