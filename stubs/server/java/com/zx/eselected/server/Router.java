/*
 * Dispatches each HTTP exchange through a fixed sequence: match a route, resolve the bearer token,
 * parse the query and body, run the handler, then encode the result. Among matching routes, the
 * one with the fewest {name} segments wins, and the earliest registered wins a tie. The route list
 * is guarded by the router's own lock, while reply serialization holds the store's lock. An
 * unmatched path answers HTTP 404 and malformed JSON answers HTTP 400. An ApiError is sent with
 * HTTP 200 and its own code, and any other exception answers HTTP 500. Every exchange is closed at
 * the end.
 */
package com.zx.eselected.server;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server stand-in: maps "METHOD path" to handlers. A path may hold {name} segments (e.g.
 * "/client/x/{id}"), whose values reach the handler as req.vars / req.id; a route without such
 * segments wins over one with them. The handler returns the reply's data; the router answers
 * {"code":200,"msg":"success","data":...}. A Store.Page is answered in the app's list shape
 * {"code":200,"msg":"success","total":n,"rows":[...]}; Router.raw(map) sends the map as the whole reply.
 * Router.download(type, bytes) answers a file. Bodies: JSON object -> req.body; form fields -> req.query; multipart -> text fields in req.query,
 * file parts in req.files.
 * ApiError gives {"code":c,"msg":m,"data":null}; a route marked auth() answers HTTP 401
 * ({"code":401,...}) when the Authorization header carries no token the store issued.
 */
public class Router implements HttpHandler {

    /** A route's work: returns the data of the reply. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A whole reply object, sent as it is. */
    public static final class Raw {
        final Object reply;

        Raw(Object reply) {
            this.reply = reply;
        }
    }

    public static Raw raw(Object wholeReply) {
        return new Raw(wholeReply);
    }

    /** A file reply (e.g. an uploaded image, a PDF), sent as its bytes. */
    public static final class Download {
        final String contentType;
        final byte[] bytes;

        Download(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static Download download(String contentType, byte[] bytes) {
        return new Download(contentType, bytes);
    }

    public static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int vars;
        boolean auth;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = split(path);
            this.handler = handler;
            int n = 0;
            for (String p : parts) {
                if (isVar(p)) {
                    n++;
                }
            }
            this.vars = n;
        }

        /** Only a caller with a valid token may use this route. */
        public Route auth() {
            this.auth = true;
            return this;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (isVar(parts[i])) {
                    found.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return found;
        }

        private static boolean isVar(String p) {
            return p.startsWith("{") && p.endsWith("}");
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    public Router(Store store) {
        this.store = store;
    }

    public Route get(String path, Handler handler) {
        return add(new Route("GET", path, handler));
    }

    public Route post(String path, Handler handler) {
        return add(new Route("POST", path, handler));
    }

    public Route put(String path, Handler handler) {
        return add(new Route("PUT", path, handler));
    }

    private synchronized Route add(Route route) {
        routes.add(route);
        return route;
    }

    private static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.split("/", -1);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            String[] parts = split(path);

            Route route = null;
            Map<String, String> vars = null;
            synchronized (this) {
                for (Route r : routes) {
                    Map<String, String> m = r.match(method, parts);
                    if (m != null && (route == null || r.vars < route.vars)) {
                        route = r;
                        vars = m;
                    }
                }
            }
            if (route == null) {
                System.err.println("[stub-server] no route: " + method + " " + path);
                send(ex, 404, reply(404, "not found: " + method + " " + path, null));
                return;
            }

            String token = ex.getRequestHeaders().getFirst("Authorization");
            if (token != null && token.startsWith("Bearer ")) {
                token = token.substring(7);
            }
            Map<String, Object> user = store.userForToken(token);
            if (route.auth && user == null) {
                send(ex, 401, reply(401, "未登录或登录已过期", null));
                return;
            }

            Map<String, String> query = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            byte[] bytes = readBody(ex.getRequestBody());
            String raw = new String(bytes, StandardCharsets.UTF_8);
            Map<String, Object> body = new LinkedHashMap<>();
            List<Req.Part> files = new ArrayList<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(raw, query);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type, bytes, query, files);
                raw = "";
            } else if (raw.trim().startsWith("{")) {
                try {
                    Map<String, Object> json = Store.GSON.fromJson(raw, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
                    if (json != null) {
                        body = json;
                    }
                } catch (JsonParseException e) {
                    send(ex, 400, reply(400, "bad JSON body", null));
                    return;
                }
            }

            String host = ex.getRequestHeaders().getFirst("Host");
            Req req = new Req(method, path, query, body, raw, vars, token, user, files,
                    "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()));
            Object result;
            try {
                result = route.handler.handle(req);
            } catch (ApiError e) {
                send(ex, 200, reply(e.code, e.getMessage(), null));
                return;
            }
            if (result instanceof Download) {
                Download d = (Download) result;
                ex.getResponseHeaders().set("Content-Type", d.contentType == null ? "application/octet-stream" : d.contentType);
                ex.sendResponseHeaders(200, d.bytes.length == 0 ? -1 : d.bytes.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(d.bytes);
                }
            } else if (result instanceof Raw) {
                send(ex, 200, ((Raw) result).reply);
            } else if (result instanceof Store.Page) {
                Store.Page page = (Store.Page) result;
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("code", 200);
                out.put("msg", "success");
                out.put("total", page.total);
                out.put("rows", page.rows);
                send(ex, 200, out);
            } else {
                send(ex, 200, reply(200, "success", result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, reply(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data);
        return out;
    }

    private void send(HttpExchange ex, int status, Object reply) throws IOException {
        String json;
        // Rows are live store maps: serialize them while no other handler changes the store.
        synchronized (store) {
            json = Store.GSON.toJson(reply);
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** multipart/form-data: text fields go to query, file parts to files. */
    private static void parseMultipart(String type, byte[] bytes, Map<String, String> query, List<Req.Part> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so file bytes survive the split unchanged.
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (name == null) {
                continue;
            }
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName == null) {
                query.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                String contentType = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        contentType = line.substring(13).trim();
                    }
                }
                files.add(new Req.Part(name, new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        contentType, data));
            }
        }
    }

    private static String headerParam(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
