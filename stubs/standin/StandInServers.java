/*
 * Stand-in servers on this machine, for the eltenix metrics endpoint and the Facebook Graph API.
 * The metrics server (plain HTTP) keeps and prints each batch posted to it and answers 200. The
 * Graph API stand-in (HTTPS) answers GET /v2.7/{id}/?access_token=... with that user's profile,
 * {"id":...}, and refuses a request without a token. See the README for the settings that point
 * the app at them.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServers {

    private static final Pattern PROFILE = Pattern.compile("/v2\\.7/([^/]+)/?");
    private static final Pattern TOKEN = Pattern.compile("(?:^|&)access_token=([^&]+)");

    /** Every metrics batch received, as posted. */
    public final List<String> batches = new CopyOnWriteArrayList<>();
    private final HttpServer metrics;
    private final HttpsServer graph;

    /** Starts both on 127.0.0.1; the Graph API stand-in serves with the key in keystore. */
    public StandInServers(int metricsPort, int graphPort, String keystore, String password) throws Exception {
        metrics = HttpServer.create(new InetSocketAddress("127.0.0.1", metricsPort), 0);
        metrics.createContext("/", this::receiveBatch);
        metrics.start();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        graph = HttpsServer.create(new InetSocketAddress("127.0.0.1", graphPort), 0);
        graph.setHttpsConfigurator(new HttpsConfigurator(ssl));
        graph.createContext("/", this::answerProfile);
        graph.start();
    }

    public void stop() {
        metrics.stop(0);
        graph.stop(0);
    }

    private void receiveBatch(HttpExchange exchange) throws IOException {
        String batch = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        batches.add(batch);
        System.out.println("metrics batch: " + batch);
        reply(exchange, 200, "{}");
    }

    private void answerProfile(HttpExchange exchange) throws IOException {
        Matcher profile = PROFILE.matcher(exchange.getRequestURI().getPath());
        String query = exchange.getRequestURI().getQuery();
        if (!profile.matches()) {
            reply(exchange, 404, "{\"error\":{\"message\":\"Unknown path\"}}");
        } else if (query == null || !TOKEN.matcher(query).find()) {
            reply(exchange, 400, "{\"error\":{\"message\":\"An access token is required\"}}");
        } else {
            reply(exchange, 200, "{\"id\":\"" + profile.group(1).replaceAll("[\"\\\\]", "") + "\"}");
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: metrics port (8089), Graph API port (443), keystore, password. */
    public static void main(String[] args) throws Exception {
        new StandInServers(Integer.parseInt(args.length > 0 ? args[0] : "8089"),
                Integer.parseInt(args.length > 1 ? args[1] : "443"),
                args.length > 2 ? args[2] : "target/graph.p12", args.length > 3 ? args[3] : "standin");
        System.out.println("stand-in servers running; Ctrl-C stops them");
    }
}
