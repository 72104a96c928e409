package com.zx.eselected.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zx.eselected.server.api.AuthApi;
import com.zx.eselected.server.api.ChatApi;
import com.zx.eselected.server.api.ClientHomeApi;
import com.zx.eselected.server.api.ClientMineApi;
import com.zx.eselected.server.api.ClientOrderApi;
import com.zx.eselected.server.api.DesignerApi;
import com.zx.eselected.server.api.EngineerApi;
import com.zx.eselected.server.api.FactoryApi;
import com.zx.eselected.server.api.SystemApi;
import com.zx.eselected.server.api.WalletApi;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Server stand-in for the app's server, which can't be had: a JDK HttpServer on 127.0.0.1 that
 * answers the paths the app calls from an in-memory Store seeded from seed.json. Each part
 * registers its endpoints in api/<Part>Api.java (list below, alphabetical). GET of any path under
 * /h5 answers a small HTML page (title = the path) for the H5 pages the app opens in WebViews.
 * The app finds it through the system property eselected.host (Constants reads it).
 */
public class StubServer {

    /** Path prefix of the H5 pages (Constants.getH5Host() = host + H5_PREFIX). */
    public static final String H5_PREFIX = "/h5";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Router router;

    private StubServer(int port) throws IOException {
        store = new Store();
        router = new Router(store);

        AuthApi.register(router, store);
        ChatApi.register(router, store);
        ClientHomeApi.register(router, store);
        ClientMineApi.register(router, store);
        ClientOrderApi.register(router, store);
        DesignerApi.register(router, store);
        EngineerApi.register(router, store);
        FactoryApi.register(router, store);
        SystemApi.register(router, store);
        WalletApi.register(router, store);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", router);
        server.createContext(H5_PREFIX + "/", StubServer::h5Page);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 (port 0: a free port); a port that can't be bound throws UncheckedIOException. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("stub server: cannot listen on 127.0.0.1:" + port, e);
        }
    }

    /** The base URL, e.g. http://127.0.0.1:8080 (what eselected.host is set to). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    private static void h5Page(HttpExchange ex) throws IOException {
        try {
            if (!"GET".equalsIgnoreCase(ex.getRequestMethod())) {
                ex.sendResponseHeaders(405, -1);
                return;
            }
            String path = escape(ex.getRequestURI().getPath());
            String query = ex.getRequestURI().getQuery();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                    + "<body><h1>" + path + "</h1>" + (query == null ? "" : "<p>" + escape(query) + "</p>")
                    + "</body></html>";
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Serves on the port given as first argument (default 8080) until the process ends. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("stub server at " + s.url() + " (H5 pages under " + s.url() + H5_PREFIX + ")");
    }
}
