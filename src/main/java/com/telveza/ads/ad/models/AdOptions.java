package com.telveza.ads.ad.models;

/**
 * The size, in pixels, that DefaultAdapter gives its banner view.
 */
public class AdOptions {

    private final int width;
    private final int height;

    public AdOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
