// Stands in for the app's backend servers (api.example, server.example, voice-mapping.example and
// the others the code names), which can't be had here. Serves the paths the app's own callers use,
// keeps what they post and computes answers from that and from the data set in stubs/backend-data.
package com.zendanex.itraffic.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A local HTTP server on 127.0.0.1 (free port). Every base URL of the app points at its root:
 * Retrofit paths (config/..., pois/..., personalization/..., ...) and the own HTTP layer's
 * itrafficserver/... paths are served from there.
 */
public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Path dataDir;
    private final Map<String, String> dataCache = new HashMap<>();
    private final List<Area> areas;
    private HttpServer server;
    private ExecutorService executor;

    /** One group of endpoints; answers null when the request is not one of its paths. */
    interface Area {
        Object serve(Request request) throws IOException;
    }

    public BackendServer(Path dataDir) {
        this.dataDir = dataDir;
        this.areas = Arrays.asList(new EventsArea(this), new ContentArea(this),
                new PersonalizationArea(this), new RoutingArea(this), new CrowdArea(this),
                new MapKeysArea(this), new PlacesArea(this),
                new ConfigurationArea(this));
    }

    /** Uses stubs/backend-data under the working directory (the project root). */
    public BackendServer() {
        this(Paths.get("stubs", "backend-data"));
    }

    public synchronized void start() throws IOException {
        start(0);
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = args.length > 1 ? new BackendServer(Paths.get(args[1])) : new BackendServer();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at http://127.0.0.1:" + backend.port() + "/");
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
    }

    /**
     * A data file of the shipped set (stubs/backend-data/NAME.json), read once. Its image addresses
     * ("/images/NAME.png") are the server's own: inside a request they become absolute addresses on
     * the host and port the request came to (the app's server setting).
     */
    synchronized JsonElement data(String name) throws IOException {
        String text = dataCache.get(name);
        if (text == null) {
            text = new String(Files.readAllBytes(dataDir.resolve(name + ".json")), StandardCharsets.UTF_8);
            dataCache.put(name, text);
        }
        String host = requestHost.get();
        return JsonParser.parseString(host == null ? text : text.replace("\"/images/", "\"http://" + host + "/images/"));
    }

    /** The host (and port) of the request this thread serves, as its Host header gives it. */
    private final ThreadLocal<String> requestHost = new ThreadLocal<>();

    /** The address of one of the server's paths, on the host and port the request came to. */
    String address(String path) {
        return "http://" + requestHost.get() + "/" + path;
    }

    /** The placeholder image stubs/backend-data/images/NAME (a PNG), or null when there is none. */
    byte[] image(String name) throws IOException {
        Path file = dataDir.resolve("images").resolve(name);
        return name.matches("[a-z0-9-]+\\.png") && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            requestHost.set(exchange.getRequestHeaders().getFirst("Host"));
            Request request = new Request(exchange);
            Object answer = null;
            for (Area area : areas) {
                answer = area.serve(request);
                if (answer != null) break;
            }
            if (answer == null) {
                status = 404;
                out = ("no such path: " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = request.match("GET", "images/{}") != null ? "image/png" : "application/octet-stream";
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else {
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException | IOException e) {
            // A request the server can't use is the caller's fault; a data file it can't read is its own.
            status = e instanceof IOException ? 500 : 400;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        requestHost.remove();
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** Empty 200 answer (for Void responses). */
    static final byte[] EMPTY = new byte[0];

    /** One request: method, path segments, query and form parameters, body. */
    static final class Request {
        final String method;
        final List<String> segments = new ArrayList<>();
        final Map<String, String> params = new LinkedHashMap<>();
        /** A multipart form's file parts by their part name, as text. */
        final Map<String, String> files = new LinkedHashMap<>();
        final String body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            for (String s : exchange.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) segments.add(decode(s));
            }
            parseForm(exchange.getRequestURI().getRawQuery());
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body);
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                // Text parts become parameters, file parts (a log, an image) files.
                for (String part : body.split("--" + contentType.substring(contentType.indexOf("boundary=") + 9))) {
                    int blank = part.indexOf("\r\n\r\n");
                    int name = part.indexOf("name=\"");
                    if (blank < 0 || name < 0) continue;
                    (part.substring(0, blank).contains("filename=") ? files : params).put(
                            part.substring(name + 6, part.indexOf('"', name + 6)),
                            part.substring(blank + 4, Math.max(blank + 4, part.length() - 2)));
                }
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) params.put(decode(pair), "");
                else params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /**
         * The path's values when it has the given form ("{}" matches any one segment), else null.
         */
        List<String> match(String httpMethod, String pattern) {
            if (!method.equalsIgnoreCase(httpMethod)) return null;
            String[] parts = pattern.split("/");
            if (parts.length != segments.size()) return null;
            List<String> values = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("{}")) values.add(segments.get(i));
                else if (!parts[i].equals(segments.get(i))) return null;
            }
            return values;
        }

        String param(String name) {
            return params.get(name);
        }

        Double number(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : Double.valueOf(value);
        }

        JsonObject json() {
            JsonElement parsed = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
    }

    /** "ar" for Arabic requests ("ar", or the protocol's locale 1), else "en". */
    static String lang(String value) {
        return value != null && (value.startsWith("ar") || value.equals("1")) ? "ar" : "en";
    }

    /**
     * Picks the request's language: every object of the data set with only "en"/"ar" keys is
     * replaced by the text for that language.
     */
    static JsonElement localize(JsonElement element, String lang) {
        if (element == null || element.isJsonNull()) return JsonNull.INSTANCE;
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) out.add(localize(e, lang));
            return out;
        }
        if (!element.isJsonObject()) return element;
        JsonObject object = element.getAsJsonObject();
        if (object.size() > 0 && object.keySet().stream().allMatch(k -> k.equals("en") || k.equals("ar"))) {
            return localize(object.has(lang) ? object.get(lang) : object.get("en"), lang);
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) out.add(e.getKey(), localize(e.getValue(), lang));
        return out;
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Latitude of an item: "latitude" or "location.latitude" (also "lat"). */
    static double lat(JsonObject item) {
        JsonObject point = item.has("location") ? item.getAsJsonObject("location") : item;
        return point.has("latitude") ? point.get("latitude").getAsDouble() : point.get("lat").getAsDouble();
    }

    static double lng(JsonObject item) {
        JsonObject point = item.has("location") ? item.getAsJsonObject("location") : item;
        return point.has("longitude") ? point.get("longitude").getAsDouble() : point.get("lng").getAsDouble();
    }

    static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("latitude", lat);
        p.addProperty("longitude", lng);
        return p;
    }

    /** Writer for the own HTTP layer's binary answers (big-endian, strings with a u16 length). */
    static final class Binary {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(bytes);

        /** Starts with status 0 (no server error). */
        Binary() {
            this(0);
        }

        /** Starts with the given status byte: 0 ok, 1 general error, 2 outdated app. */
        Binary(int status) {
            b(status);
        }

        Binary b(int value) {
            try { out.writeByte(value); } catch (IOException e) { throw new IllegalStateException(e); }
            return this;
        }

        Binary i(int value) {
            try { out.writeInt(value); } catch (IOException e) { throw new IllegalStateException(e); }
            return this;
        }

        Binary s(String value) {
            byte[] utf8 = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
            try { out.writeShort(utf8.length); out.write(utf8); } catch (IOException e) { throw new IllegalStateException(e); }
            return this;
        }

        Binary s2(int value) {
            try { out.writeShort(value); } catch (IOException e) { throw new IllegalStateException(e); }
            return this;
        }

        /** A coordinate scaled by 10^6. */
        Binary c(double value) {
            return i((int) Math.round(value * 1_000_000));
        }

        byte[] bytes() {
            return bytes.toByteArray();
        }
    }

    /** The crowd reports the app submitted, as kept (id, subcategory, location, vote counts). */
    public List<JsonObject> crowdReports() {
        return crowd().reports;
    }

    /** The POI and camera reports (new, edit, removal) and map errors the app sent, each with its kind. */
    public List<JsonObject> poiReports() {
        return crowd().contributions;
    }

    <T extends Area> T area(Class<T> kind) {
        for (Area area : areas) if (kind.isInstance(area)) return kind.cast(area);
        throw new IllegalStateException("no " + kind.getSimpleName());
    }

    private CrowdArea crowd() {
        return area(CrowdArea.class);
    }

    /** How many requests have reached the server (any path). */
    public final java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * The oldest app version (e.g. "8.9.0") the server still serves; null serves every version. The
     * start sets it with -Dbackend.minimumAppVersion=VERSION.
     */
    public volatile String minimumAppVersion = System.getProperty("backend.minimumAppVersion");

    /**
     * True when the request's app version ("v") is older than minimumAppVersion. The map-data
     * sync's "v" is its data format's version (5.8), not the app's, so it is never outdated.
     */
    boolean outdated(Request request) {
        if (request.match("GET", "itrafficserver/data") != null) return false;
        String version = request.param("v");
        if (minimumAppVersion == null || version == null || !version.matches("\\d.*")) return false;
        String[] have = version.split("\\."), need = minimumAppVersion.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            String digits = i < have.length ? have[i].replaceAll("\\D.*", "") : "";
            int a = digits.isEmpty() ? 0 : Integer.parseInt(digits);
            int b = i < need.length ? Integer.parseInt(need[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    /** The events the server holds: the data set's and those the app saved. */
    public List<JsonObject> events() throws IOException {
        return area(EventsArea.class).events();
    }

    /** Each event's subscribers (the app's "u|du" user keys), as the app's subscription requests left them. */
    public Map<Integer, java.util.Set<String>> subscriptions() {
        return area(EventsArea.class).subscriptions;
    }

    /** The device ids (du) that device/add registered, in order. */
    public java.util.Set<String> devices() {
        return area(EventsArea.class).devices.keySet();
    }

    /** The analytics batches the app has posted to analytics/save, oldest first. */
    public List<JsonObject> analyticsBatches() {
        return area(PersonalizationArea.class).analyticsBatches;
    }

    /** The navigation log files the app uploaded to analytics/navigation/logs: each one's text by its name. */
    public Map<String, String> navigationLogs() {
        return area(PersonalizationArea.class).navigationLogs;
    }
}
