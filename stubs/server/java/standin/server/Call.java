// Stand-in for the school portal server and the app vendor's version-check server, for the tests
// and the start program: one HTTP request to it and the answer, with the small helpers handlers use.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public final class Call {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final HttpExchange exchange;
    public final String method;
    /** Host header as sent ("host" or "host:port"), used to build absolute URLs back to this server. */
    public final String authority;
    /** Host name only, lower case, used for routing. */
    public final String host;
    public final String path;
    /** Raw request body (empty for GET). */
    public final byte[] body;
    /** Query parameters, then form fields of an application/x-www-form-urlencoded body. */
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    /** The portal whose server name is this host, or null. */
    public final PortalServer.Portal portal;
    Matcher match;

    Call(HttpExchange exchange, PortalServer server) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        String h = exchange.getRequestHeaders().getFirst("Host");
        authority = h == null ? "" : h.trim();
        host = authority.replaceFirst(":\\d+$", "").toLowerCase();
        path = exchange.getRequestURI().getPath();
        body = exchange.getRequestBody().readAllBytes();
        parse(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
        portal = server.portal(host);
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Percent-encodes for a query string, spaces as %20. */
    public static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** First value of a parameter, or null when absent or empty. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() || values.get(0).isEmpty() ? null : values.get(0);
    }

    /** A group of the route's path pattern. */
    public String group(int i) {
        return match.group(i);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String cookie(String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) return part.substring(eq + 1).trim();
            }
        }
        return null;
    }

    /** https URL of a path on the host the request was sent to. */
    public String url(String path) {
        return "https://" + authority + path;
    }

    public Call setHeader(String name, String value) {
        exchange.getResponseHeaders().set(name, value);
        return this;
    }

    public void send(int status, String contentType, byte[] data) throws IOException {
        if (contentType != null) setHeader("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public void text(int status, String text) throws IOException {
        send(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public void json(int status, Object value) throws IOException {
        send(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public void empty(int status) throws IOException {
        send(status, null, new byte[0]);
    }

    public void redirect(String location) throws IOException {
        setHeader("Location", location);
        empty(302);
    }

    /**
     * Answers with a Bearer challenge in the form AppAuthHttpError reads (e.g. 401 invalid_token,
     * 403 insufficient_scope); scope is left out when empty.
     */
    public void challenge(int status, String error, String description, List<String> scopes) throws IOException {
        String value = "Bearer error=\"" + error + "\", error_description=\"" + description + "\"";
        if (scopes != null && !scopes.isEmpty()) value += ", scope=\"" + String.join(" ", scopes) + "\"";
        setHeader("WWW-Authenticate", value);
        text(status, description);
    }
}
