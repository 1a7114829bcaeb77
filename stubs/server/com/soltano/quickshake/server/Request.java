// Stand-in of the app's server: one request as a route sees it.
package com.soltano.quickshake.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Request {

    public final String method;
    public final String path;
    /** Query parameters, URL-decoded as UTF-8; a blank value (" " means none) is held as "". */
    public final Map<String, String> params;
    /** The raw body of a POST or PUT; empty otherwise. */
    public final byte[] body;
    /** The request's headers (names in any case); empty for a request made inside the server. */
    public final Headers headers;

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        params = parse(exchange.getRequestURI().getRawQuery());
        body = exchange.getRequestBody().readAllBytes();
        headers = exchange.getRequestHeaders();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8)).forEach(params::putIfAbsent);
        }
    }

    /** A POST of a form made inside the server, as OSS makes its upload callback to the app's server. */
    Request(String uri, String form) {
        URI parsed = URI.create(uri);
        method = "POST";
        path = parsed.getPath();
        params = parse(parsed.getRawQuery());
        body = form.getBytes(StandardCharsets.UTF_8);
        headers = new Headers();
        parse(form).forEach(params::putIfAbsent);
    }

    /** The parameter's value, or "" when it is absent or blank. */
    public String param(String name) {
        return params.getOrDefault(name, "");
    }

    /** The parameter as a number, or the fallback when it is absent or not a number. */
    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.put(name, value.trim().isEmpty() ? "" : value);
        }
        return map;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
