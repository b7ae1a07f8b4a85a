// Stands in for the app's backend servers (api.example's itrafficserver/... paths), which can't be
// had here: device and user registration, events, event categories and subscriptions, parkings,
// national address lookup and real-time traffic, answered in the own HTTP layer's binary form.
package com.zendanex.itraffic.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** itrafficserver/... paths; params come as the query (GET) or as a form body (POST). */
final class EventsArea implements BackendServer.Area {

    private final BackendServer server;
    /** Registered devices and signed-in users, by the ids they sent. */
    final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    /** Event id to the user keys subscribed to it. */
    final Map<Integer, Set<String>> subscriptions = new HashMap<>();
    private List<JsonObject> events;
    /** Events their creators removed: the sync still tells the apps (as DELETE changes). */
    private final List<JsonObject> removed = new ArrayList<>();
    private final long started = now();

    EventsArea(BackendServer server) {
        this.server = server;
    }

    @Override
    public synchronized Object serve(BackendServer.Request r) throws IOException {
        if (r.segments.isEmpty() || !r.segments.get(0).equals("itrafficserver")) return null;
        String path = String.join("/", r.segments.subList(1, r.segments.size()));
        String user = r.param("u") + "|" + r.param("du");
        // An app older than the server's minimum version is told to update (status 2) instead.
        if (server.outdated(r)) return new BackendServer.Binary(2).s("A newer version of the app is required").s("2").bytes();
        switch (path) {
            case "device/add":
                devices.put(r.param("du"), new HashMap<>(r.params));
                return new BackendServer.Binary().i(devices.size()).bytes();
            case "user/add/android":
                // Users are known by their social id (s), devices by their hashed id (du).
                users.put(r.param("s"), new HashMap<>(r.params));
                return new BackendServer.Binary().i(users.size()).bytes();
            case "events/5.4/categories":
                return categories();
            case "events/hybrid/sync":
                return sync(parseLong(r.param("t")));
            case "events/hybrid/get": {
                JsonObject event = event(Integer.parseInt(r.param("eid")));
                if (event == null) return error("no such event");
                return writeEvent(new BackendServer.Binary(), event).bytes();
            }
            case "events/hybrid/save": {
                // A new event (no eventId) takes the next id; its creator is the signed-in user.
                int id = r.param("eventId") != null ? Integer.parseInt(r.param("eventId"))
                        : events().stream().mapToInt(e -> e.get("id").getAsInt()).max().orElse(0) + 1;
                JsonObject event = event(id);
                if (event == null) {
                    event = new JsonObject();
                    event.addProperty("id", id);
                    event.addProperty("creatorId", r.param("socialId"));
                    events().add(event);
                }
                long start = parseLong(r.param("startTimestamp"));
                event.addProperty("name", r.param("name"));
                event.addProperty("description", r.param("description"));
                event.addProperty("category", Integer.parseInt(r.param("categoryId")));
                event.addProperty("start", start);
                event.addProperty("end", r.param("endTimestamp") != null ? parseLong(r.param("endTimestamp")) : start);
                event.addProperty("latitude", Double.parseDouble(r.param("locationLat")));
                event.addProperty("longitude", Double.parseDouble(r.param("locationLng")));
                event.addProperty("venueName", r.param("locationName"));
                event.addProperty("locationDescription", r.param("locationDescription"));
                event.addProperty("phoneNumber", r.param("locationPhone"));
                event.addProperty("url", r.param("website"));
                event.addProperty("modified", now());
                return new BackendServer.Binary().i(id).s(str(event, "imageUrl")).bytes();
            }
            case "events/hybrid/report": {
                // The creator's report removes the event; any other user's is only counted.
                JsonObject event = event(Integer.parseInt(r.param("eid")));
                if (event == null) return error("no such event");
                if (r.param("u") != null && r.param("u").equals(str(event, "creatorId"))) {
                    events().remove(event);
                    subscriptions.remove(event.get("id").getAsInt());
                    event.addProperty("modified", now());
                    removed.add(event);
                } else {
                    event.addProperty("reports", (event.has("reports") ? event.get("reports").getAsInt() : 0) + 1);
                }
                return new BackendServer.Binary().bytes();
            }
            case "events/hybrid/mine": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject e : events()) if (r.param("u") != null && r.param("u").equals(str(e, "creatorId"))) mine.add(e);
                BackendServer.Binary out = new BackendServer.Binary().i(mine.size());
                for (JsonObject e : mine) writeEvent(out, e);
                return out.bytes();
            }
            case "events/hybrid/subscription": {
                int id = Integer.parseInt(r.param("eid"));
                if (event(id) == null) return error("no such event");
                Set<String> subscribers = subscriptions.computeIfAbsent(id, k -> new LinkedHashSet<>());
                if ("1".equals(r.param("sub"))) subscribers.add(user);
                else subscribers.remove(user);
                return new BackendServer.Binary().i(subscribers.size()).bytes();
            }
            case "events/hybrid/subscriptions": {
                List<Integer> ids = new ArrayList<>();
                for (Map.Entry<Integer, Set<String>> e : subscriptions.entrySet()) if (e.getValue().contains(user)) ids.add(e.getKey());
                return ints(ids);
            }
            case "events/hybrid/subscriptions/count": {
                BackendServer.Binary out = new BackendServer.Binary().i(subscriptions.size());
                for (Map.Entry<Integer, Set<String>> e : subscriptions.entrySet()) out.i(e.getKey()).i(e.getValue().size());
                return out.bytes();
            }
            case "events/featured": {
                // Featured: events still running, most subscribed first.
                List<JsonObject> running = new ArrayList<>();
                long now = now();
                for (JsonObject e : events()) if (e.get("end").getAsLong() > now) running.add(e);
                running.sort((a, b) -> count(b) - count(a));
                List<Integer> ids = new ArrayList<>();
                for (JsonObject e : running) ids.add(e.get("id").getAsInt());
                return ints(ids);
            }
            case "parkings":
                return parkings(parseLong(r.param("t")));
            case "LocateAddress": {
                // The app's request for this path is not in the tree; the server reads zone,
                // street and building (the national address numbers).
                for (JsonElement e : server.data("addresses").getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject();
                    if (str(a, "zone").equals(r.param("zone")) && str(a, "street").equals(r.param("street")) && str(a, "building").equals(r.param("building"))) {
                        return new BackendServer.Binary().c(BackendServer.lat(a)).c(BackendServer.lng(a)).bytes();
                    }
                }
                return error("address not found");
            }
            case "rtdata":
                return realTime(parseLong(r.param("t")), "a".equals(r.param("m")), "1".equals(r.param("b")));
            default:
                return null;
        }
    }

    private int count(JsonObject event) {
        Set<String> s = subscriptions.get(event.get("id").getAsInt());
        return s == null ? 0 : s.size();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long parseLong(String value) {
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The shipped events; start and end are given in hours from the server's start. */
    List<JsonObject> events() throws IOException {
        if (events == null) {
            events = new java.util.concurrent.CopyOnWriteArrayList<>();
            long now = now();
            for (JsonElement e : server.data("events").getAsJsonArray()) {
                JsonObject event = e.getAsJsonObject();
                event.addProperty("start", now + Math.round(event.remove("startsInHours").getAsDouble() * 3600));
                event.addProperty("end", event.get("start").getAsLong() + Math.round(event.remove("hours").getAsDouble() * 3600));
                event.addProperty("modified", started);
                events.add(event);
            }
        }
        return events;
    }

    private JsonObject event(int id) throws IOException {
        for (JsonObject e : events()) if (e.get("id").getAsInt() == id) return e;
        return null;
    }

    /** Events changed after t (seconds), all as ADD; the count is the new sync time. */
    private byte[] sync(long t) throws IOException {
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject e : events()) if (e.get("modified").getAsLong() > t) changed.add(e);
        for (JsonObject e : removed) if (e.get("modified").getAsLong() > t) changed.add(e);
        BackendServer.Binary out = new BackendServer.Binary().i((int) now()).i(changed.size());
        for (JsonObject e : changed) writeEvent(out.b(removed.contains(e) ? 3 : 1), e);
        return out.bytes();
    }

    /**
     * Parkings of the data set as ADD changes when t is before the server's start; the priority
     * is the free places' percent and the count their availability level as the app reads it (1 high,
     * 2 medium, 3 low availability: at least 50 %, 20-50 %, less than 20 % free).
     */
    private byte[] parkings(long t) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        if (t < started) for (JsonElement e : server.data("parkings").getAsJsonArray()) list.add(e.getAsJsonObject());
        BackendServer.Binary out = new BackendServer.Binary().i(list.size());
        for (JsonObject p : list) {
            JsonObject names = p.getAsJsonObject("name");
            out.b(1).i(p.get("id").getAsInt()).b(2).b(0).s(str(names, "en")).b(1).s(str(names, "ar"));
            out.b(1).s(str(names, "en")).s(str(p, "phoneNumber")).b(0).b(0).i(p.get("id").getAsInt()).i(0).i(0);
            int free = 100 - p.get("occupied").getAsInt() * 100 / p.get("capacity").getAsInt();
            out.i(p.get("type").getAsInt()).i(100 - free).i(free).s("").s("");
            out.i(free >= 50 ? 1 : free >= 20 ? 2 : 3).c(BackendServer.lat(p)).c(BackendServer.lng(p));
        }
        return out.bytes();
    }

    /**
     * Real-time traffic of the data set's segments and road blocks as ADD changes when t is
     * before the server's start; ADVANCED mode adds each segment's speed and time.
     */
    private byte[] realTime(long t, boolean advanced, boolean withExtras) throws IOException {
        JsonObject traffic = server.data("traffic").getAsJsonObject();
        List<JsonObject> segments = new ArrayList<>();
        List<JsonObject> blocks = new ArrayList<>();
        if (t < started) {
            for (JsonElement e : traffic.getAsJsonArray("segments")) segments.add(e.getAsJsonObject());
            for (JsonElement e : traffic.getAsJsonArray("roadBlocks")) blocks.add(e.getAsJsonObject());
        }
        BackendServer.Binary out = new BackendServer.Binary().i((int) now()).b(0).i(segments.size());
        for (JsonObject seg : segments) {
            out.b(1).i(seg.get("id").getAsInt()).b(1);
            com.google.gson.JsonArray points = seg.getAsJsonArray("points");
            out.b(1).b(0);
            out.s2(points.size());
            for (JsonElement p : points) out.c(p.getAsJsonArray().get(0).getAsDouble()).c(p.getAsJsonArray().get(1).getAsDouble());
            if (advanced) out.s2((int) Math.round(seg.get("speedKph").getAsDouble() * 100)).i((int) started);
        }
        if (withExtras) {
            out.i(blocks.size());
            for (JsonObject b : blocks) {
                JsonObject names = b.getAsJsonObject("name");
                out.b(1).i(b.get("id").getAsInt()).b(2).b(0).s(str(names, "en")).b(1).s(str(names, "ar"));
                out.b(b.get("type").getAsInt()).b(0).b(0).c(BackendServer.lat(b)).c(BackendServer.lng(b));
            }
        }
        return out.bytes();
    }

    private byte[] categories() throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data("event-categories").getAsJsonArray()) list.add(e.getAsJsonObject());
        BackendServer.Binary out = new BackendServer.Binary().i(list.size());
        for (JsonObject c : list) {
            JsonObject names = c.getAsJsonObject("name");
            out.i(c.get("id").getAsInt()).b(2).b(0).s(str(names, "en")).b(1).s(str(names, "ar"));
            out.i(Integer.parseInt(str(c, "color").replace("#", ""), 16));
            out.s(str(c, "image")).s(str(c, "transparentImage")).s(str(c, "mapImage"));
        }
        return out.bytes();
    }

    private static BackendServer.Binary writeEvent(BackendServer.Binary out, JsonObject e) {
        long end = e.get("end").getAsLong();
        out.i(e.get("id").getAsInt()).s(str(e, "name")).s(str(e, "description"))
                .i((int) e.get("start").getAsLong()).i((int) end).i(e.get("category").getAsInt())
                .s(str(e, "imageUrl")).s(str(e, "url")).s(str(e, "creatorName")).s(str(e, "venueName"))
                .s(str(e, "locationDescription")).s(str(e, "phoneNumber"))
                .c(BackendServer.lat(e)).c(BackendServer.lng(e)).b(end < now() ? 1 : 0);
        return out;
    }

    private static byte[] ints(List<Integer> ids) {
        BackendServer.Binary out = new BackendServer.Binary().i(ids.size());
        for (int id : ids) out.i(id);
        return out.bytes();
    }

    /** Status 1 (general error) with its message and code. */
    private static byte[] error(String message) {
        return new BackendServer.Binary(1).s(message).s("1").bytes();
    }
}
