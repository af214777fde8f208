/*
 * Writes a debug message under a tag to the Android log.
 */
package com.telveza.ads.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class D {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
