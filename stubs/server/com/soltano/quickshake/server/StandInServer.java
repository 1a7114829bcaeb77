// Stand-in of the app's server: a small working replacement on this machine (JDK HttpServer + Gson, state in State).
package com.soltano.quickshake.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StandInServer {

    /** The port that ApiConfig.baseUrl names on 127.0.0.1. */
    public static final int PORT = 18080;

    /** One path's work: reads the request, changes the state, answers. */
    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    private static StandInServer running;

    private final Map<String, Route> routes = new HashMap<>();
    private final State state = new State();
    private final HttpServer http;

    private StandInServer() throws IOException {
        state.reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
    }

    /** Starts the server the first time; later calls return the running one. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                StandInServer server = new StandInServer();
                // Each app area registers its paths here, one line an area.
                StartRoutes.register(server);
                OssRoutes.register(server);
                AccountRoutes.register(server);
                SettingsRoutes.register(server);
                ShakeRoutes.register(server);
                ProfileRoutes.register(server);
                HomeRoutes.register(server);
                CommunityRoutes.register(server);
                MyRoutes.register(server);
                GrabRoutes.register(server);
                server.http.start();
                running = server;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** Adds a path; a path ending in "*" takes every path that begins with the part before it. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** What the server holds, for routes and tests. */
    public State state() {
        return state;
    }

    /** Restores the state to the seed. */
    public void reset() {
        synchronized (state) {
            state.reset();
        }
    }

    /** Answers a request made inside the server as its path's route does (OSS's upload callbacks). */
    Reply handle(Request request) throws Exception {
        Route route = find(request.path);
        return route == null ? Reply.notFound() : route.handle(request);
    }

    private Route find(String path) {
        if (routes.containsKey(path)) {
            return routes.get(path);
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Route route = find(request.path);
            synchronized (state) {
                reply = route == null ? Reply.notFound() : route.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
