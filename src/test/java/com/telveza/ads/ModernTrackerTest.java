/*
 * Checks the request report that adapters send through ModernTracker. It runs a local HttpServer
 * whose address goes into telveza.tracker.url, and each request's raw query is collected. It also
 * checks that an endpoint with nothing listening makes load neither throw nor take a second.
 */
package com.telveza.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.telveza.ads.ad.mediation.AdHolder;
import com.telveza.ads.ad.mediation.BannerAdapter;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.ad.models.Ad;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ModernTrackerTest extends AdTest {

    @Test
    public void adaptersReportEachRequestToTheTrackingServer() throws Exception {
        BlockingQueue<String> queries = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which the test then reads back for the tracker
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/track", exchange -> {
            // The tracker sends from its own thread, so queries go on a blocking queue that the
            // test polls for up to ten seconds.
            queries.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("telveza.tracker.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/track");
        try {
            Ad ad = new Ad("admob", Ad.Type.SDK, 3, "unit-1", "unit-2");
            // No listener is given, because only the report is checked here.
            manager.getMediationAdapter(activity, ad, parameters, null).load();
            // The parameters come first, then event r, the network name, the keys as reg1 and
            // reg2, and request_type interstitial; parse's TreeMap sorts them so the string is
            // fixed.
            assertEquals("{app=demo app, event=r, network=admob, reg1=unit-1, reg2=unit-2, request_type=interstitial}", parse(queries.poll(10, TimeUnit.SECONDS)).toString());

            BannerAdapter banner = manager.getBannerAdapter(ad, "top");
            banner.prepare(activity, new AdHolder<>(ad, parameters), null);
            // The banner's first getView sends its report, with request_type mma instead of
            // interstitial.
            banner.getView();
            assertEquals("{app=demo app, event=r, network=admob, reg1=unit-1, reg2=unit-2, request_type=mma}", parse(queries.poll(10, TimeUnit.SECONDS)).toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anUnreachableServerNeitherThrowsNorBlocks() throws Exception {
        int port;
        // Binding port 0 and closing the socket leaves a port that nothing listens on, so the
        // tracker's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("telveza.tracker.url", "http://127.0.0.1:" + port + "/track");
        MediationAdapter adapter = manager.getMediationAdapter(activity, new Ad("mopub", Ad.Type.SDK, 0, "unit"), parameters, this);
        long start = System.nanoTime();
        adapter.load();
        // load returns within a second, because the failing send runs on the tracker's thread.
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(1));
        assertEquals("[received]", events.toString());
    }

    /**
     * Splits the query at each ampersand and then at the first equals sign, and decodes only the
     * values, so keys are kept as sent.
     */
    private static Map<String, String> parse(String query) throws Exception {
        Map<String, String> entries = new TreeMap<>();
        for (String pair : query.split("&")) {
            String[] entry = pair.split("=", 2);
            entries.put(entry[0], URLDecoder.decode(entry[1], "UTF-8"));
        }
        return entries;
    }
}
