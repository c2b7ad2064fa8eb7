package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend, which can't be had: a small HTTP server on this machine.
 * It keeps an event's data in memory ({@link Store}, loaded from the seed files in
 * stubs/backend/data/seed) and answers the endpoints that the app calls by reading and writing
 * that data; it also serves the files the app uploaded and those the seed names (data/files) at
 * /files/NAME. Each area of the app registers its endpoints in its own class under routes/.
 * Starting it sets the app's setting "alrira.backend" to its address, so every base URL of the
 * app points here.
 */
public final class Backend {

    /** One endpoint: gives the JSON (a JSONObject, a JSONArray or a String) that the app reads. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    private static Backend instance;

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private volatile boolean unreachable;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store = new Store(url());
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        stubs.backend.routes.CoreRoutes.register(this);
        stubs.backend.routes.AgendaRoutes.register(this);
        stubs.backend.routes.PeopleRoutes.register(this);
        stubs.backend.routes.MeetingRoutes.register(this);
        stubs.backend.routes.CompanyRoutes.register(this);
        stubs.backend.routes.FeedRoutes.register(this);
        stubs.backend.routes.CardsRoutes.register(this);
        stubs.backend.routes.EngagementRoutes.register(this);
        stubs.backend.routes.InfoRoutes.register(this);
        stubs.backend.routes.OfflineRoutes.register(this);
        server.start();
    }

    /** Starts the one server of this process (once) and points the app at it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("alrira.backend", instance.url());
        }
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Puts the seed data back, dropping what earlier calls wrote. */
    public void reset() {
        unreachable = false;
        store.load();
    }

    /**
     * While set, every connection is closed unanswered, as when the device has a network but can't
     * reach the server (the app's retry on network errors).
     */
    public void setUnreachable(boolean unreachable) {
        this.unreachable = unreachable;
    }

    /** Registers an endpoint by its path under /api/, e.g. "Login/AuthenticateUser". */
    public void route(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (unreachable) {
            exchange.close();
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/files/")) {
            serveFile(exchange, exchange.getRequestURI().getPath().substring("/files/".length()));
            return;
        }
        int status = 200;
        String text;
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    query(exchange.getRequestURI().getRawQuery()), readBody(exchange.getRequestBody()),
                    exchange.getRequestHeaders(), store);
            Route route = routes.get(request.path.toLowerCase());
            if (route == null) {
                status = 404;
                text = new JSONObject().put("Message", "No endpoint " + request.path).toString();
                System.err.println("Backend stand-in: no endpoint " + request.method + " " + request.path);
            } else {
                Object result;
                synchronized (store) {
                    result = route.handle(request);
                }
                text = result == null ? "{}" : result.toString();
            }
        } catch (Exception e) {
            status = 500;
            text = "{\"Message\":\"" + e + "\"}";
            e.printStackTrace();
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET /files/NAME: a file the app uploaded or one the seed names, typed by its extension. */
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = store.file(name);
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8).toLowerCase(),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The envelope most endpoints answer with: {"ResultData": {...}}. */
    public static JSONObject result(JSONObject resultData) throws JSONException {
        return new JSONObject().put("ResultData", resultData);
    }

    /** {"ResultData": {"Data": data, ...}} */
    public static JSONObject data(Object data) throws JSONException {
        return result(new JSONObject().put("Data", data).put("IsTokenValid", true));
    }

    public static JSONArray array(Iterable<JSONObject> rows) {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) array.put(row);
        return array;
    }
}
