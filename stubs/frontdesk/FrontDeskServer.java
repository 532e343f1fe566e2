// A stand-in for the app's back end (the "frontdesk" API that Preferences.getApiBaseUrl names): a
// small HTTPS server on this machine's loopback, for the tests and the README's start command.
// The JVM's hosts file (stubs/frontdesk/hosts, -Djdk.net.hosts.file) sends the app's host names
// here, and a key made with the JDK's keytool is the trust store, so the app's URLs stay as the
// code builds them. Answers are computed from seed.json and from what earlier requests stored.
package frontdesk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class FrontDeskServer {
    private static final String PASSWORD = "frontdesk";
    private static FrontDeskServer running;

    /** Every request received, as "METHOD path", in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Paths that answer 500 for their next n requests (set by a test). */
    public final Map<String, Integer> failNext = new ConcurrentHashMap<>();
    private final JSONObject seed;
    private final Map<String, JSONObject> installations = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final HttpsServer server;

    private FrontDeskServer(JSONObject seed) throws Exception {
        this.seed = seed;
        File store = new File(System.getProperty("java.io.tmpdir"), "frontdesk-key.p12");
        if (!store.exists()) {
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "frontdesk", "-keyalg", "RSA",
                    "-dname", "CN=frontdesk.example", "-ext", "SAN=dns:frontdesk.example,dns:*.frontdesk.example",
                    "-validity", "3650", "-storetype", "PKCS12", "-keystore", store.getPath(),
                    "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger("frontdesk.port", 443)), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per JVM with the seed data file, and returns it. */
    public static synchronized FrontDeskServer start() throws Exception {
        if (running == null) {
            String path = System.getProperty("frontdesk.seed", "stubs/frontdesk/seed.json");
            running = new FrontDeskServer(new JSONObject(new String(Files.readAllBytes(Paths.get(path)),
                    StandardCharsets.UTF_8)));
        }
        return running;
    }

    private void handle(HttpExchange exchange) {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceFirst("^/api/v1", "");
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            JSONObject data = body.optJSONObject("data") != null ? body.optJSONObject("data") : body;
            requests.add(method + " " + path);
            Integer fails = failNext.get(path);
            if (fails != null && fails > 0) {
                failNext.put(path, fails - 1);
                send(exchange, 500, new JSONObject().put("error", "unavailable"));
                return;
            }
            Object answer = answer(method, path, data);
            if (answer == null) {
                send(exchange, 404, new JSONObject().put("error", "not found: " + path));
            } else if (answer instanceof Integer) {
                send(exchange, (Integer) answer, new JSONObject().put("error", "refused"));
            } else {
                send(exchange, 200, answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, new JSONObject().put("error", String.valueOf(e)));
            } catch (Exception ignored) {
            }
        }
    }

    /** The answer for one request: a JSON value, an Integer status for a refusal, or null (404). */
    private Object answer(String method, String path, JSONObject data) throws Exception {
        if (path.equals("/auth/anonymous")) {
            long now = System.currentTimeMillis() / 1000;
            JSONObject claims = new JSONObject().put("sub", data.optString("deviceId")).put("iat", now)
                    .put("exp", now + 3600);
            return new JSONObject().put("token", jwt(claims));
        }
        if (path.equals("/licence/check")) {
            return 403;
        }
        return null;
    }

    private static String jwt(JSONObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, Object json) throws Exception {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.getResponseHeaders().add("requestId", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
