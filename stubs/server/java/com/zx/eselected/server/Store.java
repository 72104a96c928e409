package com.zx.eselected.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Server stand-in: the in-memory data of the stand-in server. Each collection is a list of rows
 * (Map<String,Object>), seeded from seed.json (top-level object: collection name -> array of rows).
 * Numbers in the seed stay Long when whole, Double otherwise. reset() reloads the seed and drops
 * every issued token. All methods are synchronized: the HttpServer runs handlers on its own threads.
 *
 * seed.json is read from the class path (/seed.json), else from the file named by the system
 * property eselected.seed, else from stubs/server/seed.json under the working directory.
 */
public class Store {

    public static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private static final Type SEED_TYPE = new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType();

    private final Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();

    public Store() {
        reset();
    }

    /** Reloads every collection from seed.json and forgets all tokens. */
    public synchronized void reset() {
        data.clear();
        tokens.clear();
        Map<String, List<Map<String, Object>>> seed = readSeed();
        for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            if (e.getValue() != null) {
                for (Map<String, Object> row : e.getValue()) {
                    rows.add(new LinkedHashMap<>(row));
                }
            }
            data.put(e.getKey(), rows);
        }
    }

    private static Map<String, List<Map<String, Object>>> readSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) {
                String file = System.getProperty("eselected.seed", "stubs/server/seed.json");
                Path path = Paths.get(file);
                if (!Files.exists(path)) {
                    throw new IllegalStateException("seed.json not found (class path /seed.json or " + path.toAbsolutePath() + ")");
                }
                in = Files.newInputStream(path);
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Map<String, List<Map<String, Object>>> seed = GSON.fromJson(r, SEED_TYPE);
                return seed == null ? new LinkedHashMap<>() : seed;
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    /** The live rows of collection c (an empty collection is created when absent). */
    public synchronized List<Map<String, Object>> rows(String c) {
        return data.computeIfAbsent(c, k -> new ArrayList<>());
    }

    /** The row of c whose id equals id (compared as text, so 3, 3L and "3" match), or null. */
    public synchronized Map<String, Object> find(String c, Object id) {
        if (id == null) {
            return null;
        }
        String key = idText(id);
        for (Map<String, Object> row : rows(c)) {
            if (key.equals(idText(row.get("id")))) {
                return row;
            }
        }
        return null;
    }

    /** Adds row to c, giving it the next free numeric id; returns the stored row. */
    public synchronized Map<String, Object> insert(String c, Map<String, Object> row) {
        long max = 0;
        for (Map<String, Object> r : rows(c)) {
            Object id = r.get("id");
            if (id instanceof Number) {
                max = Math.max(max, ((Number) id).longValue());
            } else if (id != null) {
                try {
                    max = Math.max(max, Long.parseLong(id.toString()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("id", max + 1);
        if (row != null) {
            for (Map.Entry<String, Object> e : row.entrySet()) {
                if (!"id".equals(e.getKey())) {
                    stored.put(e.getKey(), e.getValue());
                }
            }
        }
        rows(c).add(stored);
        return stored;
    }

    /** Puts fields (except id) into the row of c with that id; returns it, or null when there is none. */
    public synchronized Map<String, Object> update(String c, Object id, Map<String, Object> fields) {
        Map<String, Object> row = find(c, id);
        if (row != null && fields != null) {
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                if (!"id".equals(e.getKey())) {
                    row.put(e.getKey(), e.getValue());
                }
            }
        }
        return row;
    }

    /** Removes the row of c with that id; true when one was removed. */
    public synchronized boolean delete(String c, Object id) {
        Map<String, Object> row = find(c, id);
        return row != null && rows(c).remove(row);
    }

    /**
     * The rows of c that pass filter (null: all), in stored order, cut to page pageNo (from 1) of
     * pageSize rows; pageNo or pageSize below 1 gives every matching row. total counts all matches.
     */
    public synchronized Page page(String c, Predicate<Map<String, Object>> filter, int pageNo, int pageSize) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> row : rows(c)) {
            if (filter == null || filter.test(row)) {
                all.add(row);
            }
        }
        if (pageNo < 1 || pageSize < 1) {
            return new Page(all, all.size());
        }
        int from = (int) Math.min((long) (pageNo - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        return new Page(new ArrayList<>(all.subList(from, to)), all.size());
    }

    /** Issues a new token for the user row (AuthApi calls it on login); Authorization carries it. */
    public synchronized String issueToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The user row a token was issued for, or null. */
    public synchronized Map<String, Object> userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Forgets a token (logout). */
    public synchronized void revokeToken(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    private static String idText(Object id) {
        if (id instanceof Double && ((Double) id) == Math.rint((Double) id)) {
            return String.valueOf(((Double) id).longValue());
        }
        return String.valueOf(id);
    }

    /** One page of rows and the count of all matching rows. The router replies it as {"code","msg","total","rows"}. */
    public static class Page {
        public final List<Map<String, Object>> rows;
        public final int total;

        public Page(List<Map<String, Object>> rows, int total) {
            this.rows = rows;
            this.total = total;
        }
    }
}
