package stubs.backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/** One call from the app: its path under /api/, query, JSON body and headers. */
public final class Request {
    public final String method;
    /** The path after "/api/", e.g. "Login/AuthenticateUser". */
    public final String path;
    public final String rawBody;
    private final byte[] bytes;
    public final Store store;
    private final Map<String, String> query;
    private final Headers headers;

    Request(String method, String rawPath, Map<String, String> query, byte[] bytes, Headers headers, Store store) {
        this.method = method;
        String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
        this.path = path.startsWith("api/") ? path.substring(4) : path;
        this.query = query;
        this.bytes = bytes;
        this.rawBody = new String(bytes, StandardCharsets.UTF_8);
        this.headers = headers;
        this.store = store;
    }

    /** A query parameter (names are matched without case), or "" when absent. */
    public String q(String name) {
        String value = query.get(name.toLowerCase());
        return value == null ? "" : value;
    }

    /** The JSON body, or an empty object. */
    public JSONObject body() throws JSONException {
        String text = rawBody == null ? "" : rawBody.trim();
        return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
    }

    /** A query parameter, else the body's field of that name. */
    public String param(String name) throws JSONException {
        String value = q(name);
        if (!value.isEmpty()) return value;
        JSONObject body = body();
        for (java.util.Iterator<String> it = body.keys(); it.hasNext(); ) {
            String key = it.next();
            if (key.equalsIgnoreCase(name)) return String.valueOf(body.get(key));
        }
        return "";
    }

    /** The bytes of a multipart body's file part of that name, or null. */
    public byte[] filePart(String name) {
        String type = header("Content-Type");
        String body = new String(bytes, StandardCharsets.ISO_8859_1);
        int at = body.indexOf("name=\"" + name + "\"");
        int b = type.indexOf("boundary=");
        if (at < 0 || b < 0) return null;
        int start = body.indexOf("\r\n\r\n", at) + 4;
        int end = body.indexOf("\r\n--" + type.substring(b + "boundary=".length()).trim(), start);
        return start < 4 || end < 0 ? null : Arrays.copyOfRange(bytes, start, end);
    }

    public String header(String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : value;
    }

    public String personId() {
        return header("personId");
    }

    public String conferenceId() {
        return header("conferenceId");
    }
}
