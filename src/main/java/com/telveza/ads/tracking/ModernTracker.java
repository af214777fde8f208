package com.telveza.ads.tracking;

import android.content.Context;

import com.telveza.ads.utils.D;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends events to the tracking server, one HTTP GET each, on a background thread. The endpoint is
 * the system property telveza.tracker.url, read at each send.
 */
public class ModernTracker {

    private static ModernTracker instance;

    private final Context context;

    private ModernTracker(Context context) {
        this.context = context;
    }

    public static synchronized ModernTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ModernTracker(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Never blocks the caller nor throws: an event that can't be sent is dropped and logged.
     */
    public void sendEvent(final String event, Map<String, String> data) {
        final StringBuilder url = new StringBuilder(System.getProperty("telveza.tracker.url", "http://localhost:8642/track"));
        url.append("?event=").append(encode(event));
        for (Map.Entry<String, String> entry : data.entrySet()) {
            url.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException | RuntimeException e) {
                D.log("ModernTracker", "Event " + event + " dropped: " + e);
            }
        }).start();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
