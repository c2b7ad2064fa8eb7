package stubs.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The backend's data: named tables of JSON rows. Each seed file (seed/*.json on the class path,
 * named in seed/index.txt) holds an object whose keys are table names and whose values are arrays
 * of rows; tables of the same name in several files are joined. "{backend}" in a seed stands for
 * the stand-in's own address (files it serves, data/files). It also keeps the files the app uploads.
 */
public final class Store {
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final String base;
    private int nextId = 100000;

    Store(String base) {
        this.base = base;
        load();
    }

    synchronized void load() {
        tables.clear();
        files.clear();
        for (String name : read("seed/index.txt").split("\\s+")) {
            if (name.isEmpty()) continue;
            try {
                JSONObject seed = new JSONObject(read("seed/" + name).replace("{backend}", base));
                for (java.util.Iterator<String> it = seed.keys(); it.hasNext(); ) {
                    String table = it.next();
                    JSONArray rows = seed.getJSONArray(table);
                    for (int i = 0; i < rows.length(); i++) table(table).add(rows.getJSONObject(i));
                }
            } catch (JSONException e) {
                throw new IllegalStateException("seed/" + name, e);
            }
        }
    }

    /** Keeps an uploaded file (until the next reset) and gives its address: BASE/files/NAME. */
    public synchronized String keepFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return base + "/files/" + name;
    }

    /** An uploaded file, else one the seed names (files/NAME on the class path), else null. */
    synchronized byte[] file(String name) {
        if (files.containsKey(name)) return files.get(name);
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("files/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(String resource) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing " + resource);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of a table (created empty when new); changes to the list are kept. */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) if (test.test(row)) rows.add(row);
        return rows;
    }

    /** The first row whose field equals the value (compared as text, without case), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.opt(field)).equalsIgnoreCase(String.valueOf(value))) return row;
        }
        return null;
    }

    public synchronized JSONObject insert(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, String field, Object value) {
        return table(table).removeIf(row -> String.valueOf(row.opt(field)).equalsIgnoreCase(String.valueOf(value)));
    }

    /** A new id for a row the app creates. */
    public synchronized int newId() {
        return nextId++;
    }
}
