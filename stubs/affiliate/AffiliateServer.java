/*
 * A stand-in for the affiliate server, the ad service that the app asks for its page URL; the real one can't be had
 * here. Plain JDK, answering on this machine only. Start it from the project folder with
 *   java stubs/affiliate/AffiliateServer.java [port, 18089] [landing pages, stubs/affiliate/landings.properties]
 * GET /install?key=..&app=..&device=..[&referrer=..] answers 403 when key is not the String.hashCode() of app, 404
 * when it has no landing page for app, else 200 with that page's URL plus the device and the referrer.
 */
package affiliate;

import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class AffiliateServer {

    /** The landing pages that main reads when given none: app id = page URL. */
    public static final String LANDINGS = "stubs/affiliate/landings.properties";

    public static Properties landings(String path) throws IOException {
        Properties landings = new Properties();
        try (Reader reader = new FileReader(path)) {
            landings.load(reader);
        }
        return landings;
    }

    public static HttpServer start(int port, Properties landings) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/install", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String app = query.get("app");
            String landing = app == null ? null : landings.getProperty(app);
            int status;
            String body;
            if (app == null || !String.valueOf(app.hashCode()).equals(query.get("key"))) {
                status = 403;
                body = "key refused";
            } else if (landing == null) {
                status = 404;
                body = "no landing page for " + app;
            } else {
                status = 200;
                body = landing + "?device=" + encode(query.get("device"))
                        + (query.containsKey("referrer") ? "&referrer=" + encode(query.get("referrer")) : "");
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static String encode(String value) {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        Properties landings = landings(args.length > 1 ? args[1] : LANDINGS);
        start(port, landings);
        System.out.println("Affiliate stand-in on http://localhost:" + port + "/install, landing pages for "
                + landings.stringPropertyNames());
    }
}
