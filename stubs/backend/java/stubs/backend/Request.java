package stubs.backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** One call from the app: its path under /api/, query, JSON body and headers. */
public final class Request {
    public final String method;
    /** The path after "/api/", e.g. "Login/AuthenticateUser". */
    public final String path;
    public final String rawBody;
    public final Store store;
    private final Map<String, String> query;
    private final Headers headers;

    Request(String method, String rawPath, Map<String, String> query, String rawBody, Headers headers, Store store) {
        this.method = method;
        String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
        this.path = path.startsWith("api/") ? path.substring(4) : path;
        this.query = query;
        this.rawBody = rawBody;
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
