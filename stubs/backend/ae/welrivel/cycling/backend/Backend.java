package ae.welrivel.cycling.backend;

// Stand-in for the app's REST backend, which can't be had here: one in-memory HTTP server on
// loopback that serves every path of Communication/ApiServices and the screens' multipart uploads.

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: a router table over the JDK's HTTP server, with the request helpers the
 * route files use. Paths match without regard to case, as the app spells the same service both
 * ways. Run on its own with {@code main}; tests call {@link #start()}, {@link #url()} and
 * {@link #stop()} and set the system property {@link #PROPERTY} to {@link #url()}.
 */
public class Backend {

    /** The system property that ApiManager.API_URL reads. */
    public static final String PROPERTY = "cycling.api.url";

    static final Gson GSON = new Gson();

    /** A handler answers an object to be written as JSON, or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer other than 200: an HTTP code and a JSON body. */
    static class Fail extends RuntimeException {
        final int code;
        final Object body;

        Fail(int code, Object body) {
            super(String.valueOf(body));
            this.code = code;
            this.body = body;
        }
    }

    /** A file part of a multipart request. */
    static class Part {
        String field;
        String fileName;
        String type;
        byte[] data;
    }

    /** How a route treats the bearer token: none read, read when sent, or required. */
    enum Auth { NONE, OPTIONAL, REQUIRED }

    private static class Route {
        String method;
        String[] segments;
        Auth auth;
        Handler handler;
    }

    /** One request: its parameters (query, form and multipart fields, any case), body and user. */
    class Req {
        String method;
        String path;
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> pathParams = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<Part> files = new ArrayList<>();
        final Map<String, List<String>> lists = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        JsonElement json;
        HttpExchange exchange;
        Store.User user;

        String p(String name) {
            String v = pathParams.get(name);
            return v != null ? v : params.get(name);
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String name, int def) {
            try {
                return (int) Double.parseDouble(p(name));
            } catch (Exception e) {
                return def;
            }
        }

        double d(String name) {
            try {
                return Double.parseDouble(p(name));
            } catch (Exception e) {
                return 0;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A body member by name in any case, as text, or null. */
        String j(String name) {
            return Backend.j(body(), name);
        }

        /** The signed-in user; 401 when there is none. */
        Store.User me() {
            if (user == null) {
                throw new Fail(401, Map.of("message", "Unauthorized"));
            }
            return user;
        }

        int meId() {
            return user == null ? 0 : user.id;
        }
    }

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final int port;
    private HttpServer server;
    private String url;

    public Backend() {
        this(0);
    }

    public Backend(int port) {
        this.port = port;
        this.store = new Store(this);
        IdentityRoutes.register(this);
        FeedRoutes.register(this);
        ClubRoutes.register(this);
        SeedRoutes.register(this);
    }

    /** Registers a route; "{name}" segments are path parameters. */
    void on(String method, String path, Auth auth, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.segments = path.replaceAll("^/+|\\?$", "").split("/");
        r.auth = auth;
        r.handler = handler;
        routes.add(r);
    }

    /** The methods and paths served, for checks. */
    public List<String> routeList() {
        List<String> out = new ArrayList<>();
        for (Route r : routes) {
            out.add(r.method + " " + String.join("/", r.segments));
        }
        return out;
    }

    /**
     * Starts a backend where {@link #PROPERTY} points (its port), or on a free port that the
     * property is then set to, so that ApiManager reaches it.
     */
    public static Backend startForProperty() throws IOException {
        String set = System.getProperty(PROPERTY);
        Backend b = new Backend(set == null ? 0 : java.net.URI.create(set).getPort()).start();
        System.setProperty(PROPERTY, b.url());
        return b;
    }

    public synchronized Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base URL, ending in "/". */
    public String url() {
        return url;
    }

    /** The last confirmation link or one-time code logged for an address. */
    public String lastMail(String email) {
        return store.mails.get(email.trim().toLowerCase());
    }

    void log(String line) {
        System.out.println("[backend] " + line);
    }

    public static void main(String[] args) throws IOException {
        Backend b = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("[backend] listening on " + b.url() + "  (run the app with -D" + PROPERTY + "=" + b.url() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        byte[] raw = null;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.exchange = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            readBody(ex, r);
            Route route = match(r);
            if (route == null) {
                throw new Fail(404, Map.of("result", 404, "message", "No route " + r.method + " /" + r.path));
            }
            if (route.auth != Auth.NONE) {
                String h = ex.getRequestHeaders().getFirst("Authorization");
                if (h != null && h.startsWith("Bearer ")) {
                    synchronized (store) {
                        r.user = store.byToken(h.substring(7).trim());
                    }
                    if (r.user == null) {
                        throw new Fail(401, Map.of("message", "Invalid token"));
                    }
                }
                if (route.auth == Auth.REQUIRED) {
                    r.me();
                }
            }
            synchronized (store) {
                out = route.handler.handle(r);
            }
            if (out instanceof Part) {
                raw = ((Part) out).data;
                type = ((Part) out).type;
            } else if (out instanceof String) {
                raw = ((String) out).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        } catch (Fail f) {
            code = f.code;
            out = f.body;
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = Map.of("result", 500, "message", String.valueOf(e));
        }
        if (raw == null) {
            raw = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, raw.length == 0 ? -1 : raw.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw);
        }
    }

    private Route match(Req r) {
        String[] segs = r.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.segments.length != segs.length) {
                continue;
            }
            Map<String, String> found = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String s = route.segments[i];
                if (s.startsWith("{")) {
                    found.put(s.substring(1, s.length() - 1), decode(segs[i]));
                } else {
                    ok = s.equalsIgnoreCase(segs[i]);
                }
            }
            if (ok) {
                r.pathParams.putAll(found);
                return route;
            }
        }
        return null;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.putIfAbsent(k, v);
        }
    }

    private void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || ct == null) {
            return;
        }
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (ct.startsWith("application/json")) {
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } else if (ct.startsWith("multipart/form-data")) {
            parseMultipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        }
    }

    /** Splits a multipart body at its boundary into fields and file parts. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                Part p = new Part();
                p.field = name;
                p.fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                p.type = head.matches("(?si).*content-type:.*")
                        ? head.replaceAll("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1").trim()
                        : "application/octet-stream";
                p.data = data;
                r.files.add(p);
            } else {
                String v = new String(data, StandardCharsets.UTF_8);
                r.params.putIfAbsent(name, v);
                r.lists.computeIfAbsent(name, k -> new ArrayList<>()).add(v);
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int k = 0; k < needle.length; k++) {
                if (hay[i + k] != needle[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- answer helpers for the route files ----

    /** {result:200, message:"Success", ...pairs}. */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("result", 200, "message", "Success");
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A map from key-value pairs, in order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A failure answered with HTTP 200 and the code in the body's result, as the screens read it. */
    static Fail result(int result, String message) {
        return new Fail(200, map("result", result, "message", message, "reason", message));
    }

    /** A failure answered with the HTTP code itself. */
    static Fail http(int code, String message) {
        return new Fail(code, map("result", code, "message", message, "reason", message));
    }

    /** A JSON member by name in any case, as text, or null. */
    static String j(JsonObject o, String name) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            }
        }
        return null;
    }

}
