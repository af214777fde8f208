package com.telveza.ads.ad.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One ad source: a network name, the way it is served, its place in the mediation order and the
 * network's keys, in order.
 */
public class Ad {

    public enum Type { SDK, WEB, ADAPTER }

    private final String name;
    private final Type type;
    private final int index;
    private final List<String> keys;

    public Ad(String name, Type type, int index, String... keys) {
        this.name = name;
        this.type = type;
        this.index = index;
        this.keys = Collections.unmodifiableList(Arrays.asList(keys.clone()));
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public List<String> getKeys() {
        return keys;
    }

    /**
     * The i-th key, or null when the ad has fewer keys.
     */
    public String getKey(int i) {
        return i < keys.size() ? keys.get(i) : null;
    }

    /**
     * Each part is prefixed by its length, so two ads share it only when name, type, index and
     * keys all match.
     */
    public String getUniqKey() {
        StringBuilder key = new StringBuilder().append(type).append(index);
        List<String> parts = new ArrayList<>(keys);
        parts.add(0, name);
        for (String part : parts) {
            key.append('|').append(part == null ? -1 : part.length()).append(':').append(part);
        }
        return key.toString();
    }
}
