package com.zx.eselected.server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: one request as a route handler sees it. query holds the URL query parameters
 * and the fields of a form body (the app's POSTs without JSON send their parameters that way);
 * body the JSON object body (empty when none); vars the {name} parts of the route path; user the
 * row the Authorization token was issued for (null when there is no valid token); files the file
 * parts of a multipart body.
 */
public class Req {

    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, Object> body;
    public final String rawBody;
    public final Map<String, String> vars;
    public final String id;
    public final String token;
    public final Map<String, Object> user;
    public final List<Part> files;
    /** The server's base URL as the caller reached it, e.g. http://127.0.0.1:8080 (for URLs in replies). */
    public final String baseUrl;

    public Req(String method, String path, Map<String, String> query, Map<String, Object> body, String rawBody,
               Map<String, String> vars, String token, Map<String, Object> user, List<Part> files, String baseUrl) {
        this.method = method;
        this.path = path;
        this.query = query == null ? new LinkedHashMap<>() : query;
        this.body = body == null ? new LinkedHashMap<>() : body;
        this.rawBody = rawBody == null ? "" : rawBody;
        this.vars = vars == null ? Collections.emptyMap() : vars;
        this.id = this.vars.get("id");
        this.token = token;
        this.user = user;
        this.files = files == null ? Collections.emptyList() : files;
        this.baseUrl = baseUrl;
    }

    /** One uploaded file of a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        public Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A parameter by name: from the query (or form body), else from the JSON body as text; null when absent. */
    public String param(String name) {
        String v = query.get(name);
        if (v != null) {
            return v;
        }
        Object b = body.get(name);
        if (b == null) {
            return null;
        }
        if (b instanceof Double && ((Double) b) == Math.rint((Double) b)) {
            return String.valueOf(((Double) b).longValue());
        }
        return String.valueOf(b);
    }

    /** A whole-number parameter, def when absent, empty or not a number. */
    public long longParam(String name, long def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public int intParam(String name, int def) {
        return (int) longParam(name, def);
    }

    /** pageNum of a page request; 0 when not given (Store.page then returns every row). */
    public int pageNum() {
        return intParam("pageNum", 0);
    }

    /** pageSize of a page request; 10 when not given. */
    public int pageSize() {
        return intParam("pageSize", 10);
    }

    /** The logged-in user's id (the "id" of the user row), or -1 without a user. */
    public long userId() {
        if (user == null || user.get("id") == null) {
            return -1;
        }
        Object id = user.get("id");
        return id instanceof Number ? ((Number) id).longValue() : Long.parseLong(id.toString());
    }
}
