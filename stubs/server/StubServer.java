package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (the real one can't be had): a JDK HttpServer on 127.0.0.1 that
 * answers the app's API requests as JSON (Gson) from the in-memory Store loaded from
 * stubs/server/seed.json. Requests are routed by their last two path segments, whatever the host
 * and prefix: /dev/api/bio/org_events -> "bio/org_events", /events/capture_payment ->
 * "events/capture_payment". Unknown route -> 404.
 *
 * Adding an area's endpoints: write server/XxxEndpoints.java (see HomeEndpoints) with
 *     static void register(StubServer s) { s.on("bio/some_route", handler); ... }
 * where a handler is a StubServer.Handler (one per route, or one class that switches on r.route),
 * and add its register call to start() below. A handler reads r.p("name") (query, form-encoded or
 * multipart text field; "" when absent), r.params, r.files (multipart file parts), r.header("Cookie"),
 * and the state through s.store (see Store); it returns any object Gson can write, usually
 * Store.json("status", "1", "data", ...). Requests are handled one at a time: no locking needed.
 *
 * Run from the project directory (the seed path is relative):
 *     java -cp <classes>:<gson jar> server.StubServer [port]   (default 8080; prints the URL)
 */
public class StubServer {
    public interface Handler {
        Object handle(Request r);
    }

    public static class Request {
        public final String path;
        public final String route;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        final HttpExchange exchange;

        Request(HttpExchange ex) throws IOException {
            exchange = ex;
            path = ex.getRequestURI().getPath();
            String[] seg = path.replaceAll("/+$", "").split("/");
            route = seg.length < 2 ? path : seg[seg.length - 2] + "/" + seg[seg.length - 1];
            decodeForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/")) {
                decodeMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private void decodeForm(String s) throws UnsupportedEncodingException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                params.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        // Parts are split on the boundary; a part with a filename goes to files, others to params.
        private void decodeMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String head = part.substring(0, end);
                String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    files.put(m.group(1), bytes);
                } else {
                    params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        // One line per area.
        HomeEndpoints.register(s);
        EventEndpoints.register(s);
        AgendaEndpoints.register(s);
        PeopleEndpoints.register(s);
        ToolsEndpoints.register(s);
        BookingEndpoints.register(s);
        s.store.load();
        s.http.start();
        return s;
    }

    public void on(String route, Handler h) {
        routes.put(route, h);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void reset() {
        store.load();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String out;
        try {
            Request r = new Request(ex);
            Handler h = routes.get(r.route);
            if (h == null) {
                code = 404;
                out = GSON.toJson(Store.json("status", "0", "message", "no route " + r.route));
                System.err.println("StubServer: 404 " + ex.getRequestMethod() + " " + ex.getRequestURI());
            } else {
                out = GSON.toJson(h.handle(r));
            }
        } catch (RuntimeException e) {
            code = 500;
            out = GSON.toJson(Store.json("status", "0", "message", e.toString()));
            e.printStackTrace();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.getUrl());
    }
}
