/*
 * Stand-in for the game's HTTP server (not rebuilt: a plain in-memory server that lets the app run).
 * It listens on 127.0.0.1, keeps a store seeded from stubs/server/seed.json and answers each
 * api_name (form field) or service (query) the app sends with data computed from the store and the
 * request. The app's hard-coded hosts are pointed at it by client(), an OkHttpClient that the
 * harness hands to OkGo and that rewrites every request to this server, keeping path and query.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class GameServer {

    /** One api: returns the "data" of a success answer, or throws Failure. */
    public interface Api {
        Object handle(Call call) throws Failure;
    }

    /** A non-success answer {code, msg}. */
    public static class Failure extends Exception {
        public final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String[] AREAS = {"HomeApi", "MineApi", "GameApi"};

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The whole store: collections of JSON records, as seeded and then changed by the requests. */
    public final JsonObject db;
    /** Every request served, in order (path + api + params), for tests to read. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Api> mApis = new HashMap<>();
    private HttpServer mHttp;

    public GameServer() {
        db = seed("/seed.json");
        // Each area of apis has its own class and its own seed file (seed-<area>.json).
        for (String area : AREAS) {
            JsonObject more = seed("/seed-" + area + ".json");
            for (String key : more.keySet()) db.add(key, more.get(key));
        }
        AccountApi.register(this);
        HomeApi.register(this);
        MineApi.register(this);
        GameApi.register(this);
    }

    private static JsonObject seed(String resource) {
        InputStream in = GameServer.class.getResourceAsStream(resource);
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers an api under its api_name, or its service name for the "?service=" apis. */
    public void on(String name, Api api) {
        mApis.put(name, api);
    }

    public synchronized GameServer start() {
        try {
            mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mHttp.createContext("/", this::serve);
        mHttp.start();
        return this;
    }

    public void stop() {
        if (mHttp != null) mHttp.stop(0);
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    /** The setting that points every host the app names at this server. */
    public OkHttpClient client() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme("http").host("127.0.0.1").port(port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
    }

    private void serve(HttpExchange ex) throws IOException {
        Call call = new Call(this, ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
        calls.add(call);
        JsonObject answer = new JsonObject();
        String name = call.api();
        // An api may be registered for one path only ("path#name") where names repeat across hosts.
        Api api = mApis.containsKey(call.path + "#" + name) ? mApis.get(call.path + "#" + name) : mApis.get(name);
        if (api == null) {
            answer.addProperty("code", 404);
            answer.addProperty("msg", "unknown api " + name + " at " + call.path);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = api.handle(call);
                }
                answer.addProperty("code", 1);
                answer.addProperty("msg", call.msg);
                answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                for (Map.Entry<String, JsonElement> extra : call.extra.entrySet()) {
                    answer.add(extra.getKey(), extra.getValue());
                }
            } catch (Failure f) {
                answer.addProperty("code", f.code);
                answer.addProperty("msg", f.getMessage());
            }
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- store helpers -------------------------------------------------------------------------

    public JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first record of a collection whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public List<JsonObject> findAll(String list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    /** A new id for a collection: one more than the largest numeric "id" in it. */
    public String nextId(String list) {
        long max = 0;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                try {
                    max = Math.max(max, Long.parseLong(o.get("id").getAsString()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return String.valueOf(max + 1);
    }

    /** One page (1-based) of a list. */
    public static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < all.size() && i < page * size; i++) out.add(all.get(i));
        return out;
    }

    public static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    /** One request as the server saw it. */
    public static class Call {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Uploaded files of a multipart request: field name → bytes. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** Fields added beside code/msg/data in the answer. */
        public final JsonObject extra = new JsonObject();
        public String msg = "";
        private final GameServer mServer;

        Call(GameServer server, String path, String rawQuery, String contentType, byte[] body) {
            mServer = server;
            this.path = path;
            this.query = parseForm(rawQuery);
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9), body);
            } else {
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
        }

        public String api() {
            // An api with neither a service nor an api_name is known by its path.
            if (query.containsKey("service")) return query.get("service");
            return params.containsKey("api_name") ? params.get("api_name") : path;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A required field: missing or empty answers the server's error. */
        public String need(String name) throws Failure {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Failure(0, "缺少参数 " + name);
            return v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return def;
            }
        }

        /** The user of the request's token; an unknown or empty token answers 700 (token error). */
        public JsonObject user() throws Failure {
            String token = params.get("token");
            JsonObject user = token == null || token.isEmpty() ? null : mServer.find("users", "token", token);
            if (user == null) throw new Failure(700, "token已失效，请重新登录");
            return user;
        }

        private static Map<String, String> parseForm(String s) {
            Map<String, String> out = new LinkedHashMap<>();
            if (s == null || s.isEmpty()) return out;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return out;
        }

        private void parseMultipart(String boundary, byte[] body) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                int n = head.indexOf("name=\"");
                if (n < 0) continue;
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name, bytes);
                else params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
