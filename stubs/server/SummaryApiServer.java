/*
 * Stand-in for the widget summary API, the server the app's widgets talk to: HTTPS on this
 * machine (a self-signed certificate that keytool makes at start), answering
 * GET /api/widget/summary?tz=..&router=.. from a JSON file of routers:
 *   {"token": "...", "routers": [{"key": "r1", "name": "Home", "locked": false,
 *     "online": {"total": 3, "ppp": 2, "hotspot": 1}, "expiring": {"today": 1, "tomorrow": 0},
 *     "expired_recent": 0, "collected_today": 5, "collected_label": "5 $", "network_name": "Home",
 *     "level": {"online": "good"}, "spark": [1, 2, 3]}]}
 * A wrong "Authorization: Widget <token>" answers 401, a locked router 402, an unknown one 404.
 * Without a router the counts and sparkline of the unlocked routers are added up.
 * Run: java server.SummaryApiServer <routers.json> [port]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SummaryApiServer {
    private static final String PASSWORD = "summary";

    private final HttpsServer server;
    private final File routersFile;
    private final X509Certificate certificate;
    /** The query and request headers of the last request, as the server saw them. */
    public volatile String lastQuery;
    public volatile Map<String, String> lastHeaders;

    public SummaryApiServer(File routersFile, int port) throws Exception {
        this.routersFile = routersFile;
        File keyStoreFile = File.createTempFile("summary", ".p12");
        keyStoreFile.delete();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "summary", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keyStoreFile.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        keyStoreFile.delete();
        certificate = (X509Certificate) keyStore.getCertificate("summary");
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/widget/summary", this::handle);
        server.start();
    }

    /** The https base address that cfg_base points at. */
    public String base() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A client context that trusts this server's certificate. */
    public SSLContext clientContext() throws Exception {
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry("summary", certificate);
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trust);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, factory.getTrustManagers(), null);
        return context;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        lastHeaders = headers;
        lastQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> query = new HashMap<>();
        if (lastQuery != null) {
            for (String part : lastQuery.split("&")) {
                String[] kv = part.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        int status;
        JSONObject body = new JSONObject();
        try {
            JSONObject config = new JSONObject(new String(Files.readAllBytes(routersFile.toPath()), StandardCharsets.UTF_8));
            JSONArray routers = config.getJSONArray("routers");
            String router = query.getOrDefault("router", "");
            JSONObject chosen = null;
            for (int i = 0; i < routers.length(); i++) {
                if (routers.getJSONObject(i).getString("key").equals(router)) {
                    chosen = routers.getJSONObject(i);
                }
            }
            if (!("Widget " + config.getString("token")).equals(headers.get("authorization"))) {
                status = 401;
            } else if (!router.isEmpty() && chosen == null) {
                status = 404;
            } else if (chosen != null && chosen.optBoolean("locked")) {
                status = 402;
            } else {
                status = 200;
                body = chosen != null ? new JSONObject(chosen.toString()) : sum(routers);
                body.remove("key");
                body.remove("name");
                body.remove("locked");
                body.put("ok", true);
                JSONArray list = new JSONArray();
                for (int i = 0; i < routers.length(); i++) {
                    JSONObject r = routers.getJSONObject(i);
                    list.put(new JSONObject().put("key", r.getString("key")).put("name", r.optString("name", r.getString("key"))));
                }
                body.put("routers", list);
            }
            if (status != 200) {
                body.put("ok", false);
            }
        } catch (Exception e) {
            status = 500;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** All unlocked routers together: their counts and sparkline points added up. */
    private static JSONObject sum(JSONArray routers) throws Exception {
        JSONObject online = new JSONObject().put("total", 0).put("ppp", 0).put("hotspot", 0);
        JSONObject expiring = new JSONObject().put("today", 0).put("tomorrow", 0);
        JSONArray spark = new JSONArray();
        int expired = 0;
        for (int i = 0; i < routers.length(); i++) {
            JSONObject r = routers.getJSONObject(i);
            if (r.optBoolean("locked")) {
                continue;
            }
            add(online, r.optJSONObject("online"));
            add(expiring, r.optJSONObject("expiring"));
            expired += r.optInt("expired_recent");
            JSONArray points = r.optJSONArray("spark");
            for (int j = 0; points != null && j < points.length(); j++) {
                spark.put(j, spark.optInt(j) + points.optInt(j));
            }
        }
        return new JSONObject().put("online", online).put("expiring", expiring).put("expired_recent", expired).put("spark", spark);
    }

    private static void add(JSONObject total, JSONObject part) throws Exception {
        for (java.util.Iterator<String> keys = total.keys(); keys.hasNext(); ) {
            String key = keys.next();
            total.put(key, total.getInt(key) + (part == null ? 0 : part.optInt(key)));
        }
    }

    public static void main(String[] args) throws Exception {
        SummaryApiServer server = new SummaryApiServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8443);
        System.out.println("summary API at " + server.base());
    }
}
