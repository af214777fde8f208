/*
 * Stand-in for the tracking server that ModernTracker reports to: answers 200 on /track and
 * prints each event it receives, decoded, one line each.
 * Start: java stubs/tracker/TrackerServer.java [port]   (port 8642 by default)
 */
package tracker;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

public class TrackerServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/track", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            StringBuilder line = new StringBuilder();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] entry = pair.split("=", 2);
                line.append(URLDecoder.decode(entry[0], "UTF-8")).append('=')
                        .append(entry.length > 1 ? URLDecoder.decode(entry[1], "UTF-8") : "").append(' ');
            }
            System.out.println(line.toString().trim());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("Tracking stand-in listening on port " + port);
    }
}
