package com.alrira.endpoints;

/**
 * Where the app's backend hosts are. By default each URL stays as the code names it; the setting
 * "alrira.backend" (a system property such as http://127.0.0.1:8080) points every one at another
 * server, keeping the path.
 */
public final class BackendHost {
    private BackendHost() {
    }

    public static String url(String url) {
        String host = System.getProperty("alrira.backend");
        return host == null || host.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", host);
    }
}
