// Stands in for the app's backend servers (config, descriptors, POIs, stadiums, special POIs,
// updates, cameras, voice mapping, geocoding, place search), which can't be had here. Answers from
// the shipped data set in stubs/backend-data, in the request's language and around its position;
// the search ranks higher the destinations the app reports picked.
package com.zendanex.itraffic.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The read-only JSON paths and the search ranking, relative to the root of the server. */
final class ContentArea implements BackendServer.Area {

    /** Plain stand-in speeds for computed ETAs, and the detour of roads over a straight line. */
    static final double DRIVING_KPH = 40, WALKING_KPH = 5, ROAD_FACTOR = 1.3;
    /** Parkings within this distance of a stadium or special POI belong to it. */
    static final double NEAR_METERS = 3000;

    private final BackendServer server;
    /** How often each destination was picked, by "type:id" (type 1 zone, 3 street, 4 POI). */
    private final Map<String, Integer> picks = new ConcurrentHashMap<>();

    ContentArea(BackendServer server) {
        this.server = server;
    }

    static int minutes(double meters, double kph) {
        return (int) Math.ceil(meters / (kph * 1000 / 60));
    }

    @Override
    public Object serve(BackendServer.Request r) throws IOException {
        List<String> v;
        if ((v = r.match("GET", "config/{}/android/general/main-v3")) != null) return local("config", v.get(0));
        if ((v = r.match("GET", "general/{}/android/updates")) != null) return updates(v.get(0));
        if ((v = r.match("GET", "pois/{}/android/config")) != null) return local("poi-config", v.get(0));
        if (r.match("GET", "traffic/hls/zoom/config") != null) return server.data("hls-zoom");
        if (r.match("GET", "cameras/additions/v2") != null) return server.data("cameras");
        // Also under the voice server's own base path (server/df/ar/).
        if (r.match("GET", "android/navigation_voice_mapping_v2") != null
                || r.match("GET", "server/df/{}/android/navigation_voice_mapping_v2") != null) return server.data("voice-mapping");
        if ((v = r.match("GET", "config/{}/android/stylefile/layer/config/{}")) != null) return styleLayers(v.get(1));
        if ((v = r.match("GET", "config/{}/android/analytics/mapping")) != null) return local("analytics-mapping", v.get(0));
        if ((v = r.match("GET", "{}/android/cycling/mid_points")) != null) {
            // The app reads this one as raw text.
            return BackendServer.GSON.toJson(local("cycling-mid-points", v.get(0)));
        }
        for (String name : new String[]{"map_settings_7_6", "map_settings_navigation_7_6", "contribute", "stadium/search"}) {
            if ((v = r.match("GET", "{}/android/" + name)) != null) {
                return BackendServer.localize(server.data("descriptors").getAsJsonObject().get(name), BackendServer.lang(v.get(0)));
            }
        }
        if ((v = r.match("GET", "pois/{}/android/featured_without_stadiums")) != null) return promotions(v.get(0), "featured");
        if ((v = r.match("GET", "pois/{}/android/featured/evcharging")) != null) return promotions(v.get(0), "evcharging");
        if ((v = r.match("GET", "pois/{}/android/special_pois/v2")) != null) return summaries("special-pois", v.get(0));
        if ((v = r.match("GET", "pois/{}/android/special_poi/{}/model")) != null) return specialPoiModel(r, v);
        if ((v = r.match("GET", "wain22/{}/android/stadiums")) != null) return summaries("stadiums", v.get(0));
        if ((v = r.match("GET", "wain22/{}/android/stadium/{}/model")) != null) return stadiumModel(r, v);
        if ((v = r.match("GET", "wain22/{}/android/stadium/{}/routes")) != null) return gateRoutes(r, v);
        if ((v = r.match("GET", "images/{}")) != null) return server.image(v.get(0));
        if (r.match("GET", "getGeocode") != null) return geocode(r);
        // The app's online search request is not in the tree; this path and its answer are this server's.
        if (r.match("GET", "search") != null) return search(r);
        if ((v = r.match("POST", "search/ranking/{}")) != null) {
            // A picked destination counts once more; the answer gives its count.
            return ok(new JsonPrimitive(picks.merge(Integer.parseInt(r.param("type")) + ":" + Integer.parseInt(v.get(0)), 1, Integer::sum)));
        }
        if ((v = r.match("GET", "metro/{}/android/stations")) != null) return metroStations(v.get(0));
        // The app's GeofenceApi interface is not in the tree, so these four paths are this server's.
        if (r.match("GET", "categories/search") != null) return server.data("search-categories");
        if (r.match("GET", "categories/twentyfour") != null) return server.data("twentyfour");
        if (r.match("GET", "geofences/manual") != null) return manualGeofences(r.number("latitude"), r.number("longitude"));
        if (r.match("GET", "geofences/automatic") != null) {
            return automaticGeofences(Long.parseLong(r.param("timeRangeMinutes")), "2".equals(r.param("languageId")) ? "ar" : "en");
        }
        return null;
    }

    private JsonElement local(String name, String lang) throws IOException {
        return BackendServer.localize(server.data(name), BackendServer.lang(lang));
    }

    private List<JsonObject> list(String name, String lang) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : local(name, lang).getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    /** Updates dated today or earlier, newest first. */
    private JsonArray updates(String lang) throws IOException {
        String today = LocalDate.now().toString();
        List<JsonObject> items = list("updates", lang);
        items.removeIf(u -> u.get("date").getAsString().compareTo(today) > 0);
        items.sort(Comparator.comparing((JsonObject u) -> u.get("date").getAsString()).reversed());
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    /** The layer config of the newest style version not above the requested one. */
    private JsonElement styleLayers(String version) throws IOException {
        JsonObject byVersion = server.data("style-layers").getAsJsonObject();
        String best = null;
        for (String key : byVersion.keySet()) {
            if (compareVersions(key, version) <= 0 && (best == null || compareVersions(key, best) > 0)) best = key;
        }
        return best == null ? new JsonArray() : byVersion.get(best);
    }

    /** Compares dotted versions part by part as numbers ("3" < "8.8.5" < "8.10"); a missing part counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /** The metro stations as the app's station list reads them; link stops are not main stations. */
    private JsonArray metroStations(String lang) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject m : list("metro-stations", lang)) {
            boolean link = m.has("link") && m.get("link").getAsBoolean();
            JsonObject s = new JsonObject();
            s.addProperty("poiId", m.get("id").getAsInt());
            s.add("parkingId", m.get("parkingId"));
            s.add("name", m.get("name"));
            s.addProperty("latitude", BackendServer.lat(m));
            s.addProperty("longitude", BackendServer.lng(m));
            s.add("lineName", m.get("categoryName"));
            s.addProperty("line", m.has("line") ? m.get("line").getAsString() : "NONE");
            s.addProperty("zoomLevel", 14.0);
            s.addProperty("main", !link);
            s.addProperty("displayType", link ? "METRO_LINK" : "METRO");
            s.add("stationName", m.get("name"));
            s.addProperty("metroStation", true);
            s.add("secondaryDescription", m.get("locationName"));
            out.add(s);
        }
        return out;
    }

    private JsonArray promotions(String lang, String kind) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject p : list("pois", lang)) {
            if (p.remove("kind").getAsString().equals(kind)) out.add(p);
        }
        return out;
    }

    /** The info and map pins of each stadium or special POI. */
    private JsonArray summaries(String name, String lang) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject s : list(name, lang)) {
            JsonObject summary = new JsonObject();
            summary.add("info", s.get("info"));
            summary.add("mapPins", s.get("mapPins"));
            out.add(summary);
        }
        return out;
    }

    private JsonObject find(String name, String lang, int id) throws IOException {
        for (JsonObject s : list(name, lang)) if (s.getAsJsonObject("info").get("id").getAsInt() == id) return s;
        throw new IllegalArgumentException("no " + name + " with id " + id);
    }

    /** A place as seen from the user: distance, driving and walking minutes. */
    private static JsonObject near(JsonObject place, double userLat, double userLng) {
        double meters = BackendServer.distance(userLat, userLng, BackendServer.lat(place), BackendServer.lng(place)) * ROAD_FACTOR;
        JsonObject out = new JsonObject();
        out.add("id", place.get("id"));
        out.add("name", place.get("name"));
        out.add("locationName", place.get("locationName"));
        out.add("categoryName", place.get("categoryName"));
        out.add("location", BackendServer.point(BackendServer.lat(place), BackendServer.lng(place)));
        out.addProperty("distanceToCurrentLocationMeters", (int) Math.round(meters));
        out.addProperty("etaMins", minutes(meters, DRIVING_KPH));
        out.addProperty("walkingEtaMins", minutes(meters, WALKING_KPH));
        if (place.has("capacity")) {
            int free = place.get("capacity").getAsInt() - place.get("occupied").getAsInt();
            out.addProperty("additionalInfo", free + "/" + place.get("capacity").getAsInt());
            out.addProperty("additionalInt", free * 100 / place.get("capacity").getAsInt());
        }
        return out;
    }

    private JsonObject nearestMetro(String lang, JsonObject to, boolean link, double userLat, double userLng) throws IOException {
        JsonObject best = null;
        double bestMeters = Double.MAX_VALUE;
        for (JsonObject m : list("metro-stations", lang)) {
            if (link && !(m.has("link") && m.get("link").getAsBoolean())) continue;
            double d = BackendServer.distance(BackendServer.lat(to), BackendServer.lng(to), BackendServer.lat(m), BackendServer.lng(m));
            if (d < bestMeters) { best = m; bestMeters = d; }
        }
        return best == null ? null : near(best, userLat, userLng);
    }

    /** Parkings of one category near a place, nearest to the user first. */
    private List<JsonObject> parkingsNear(String lang, JsonObject to, String category) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("parkings", lang)) {
            double d = BackendServer.distance(BackendServer.lat(to), BackendServer.lng(to), BackendServer.lat(p), BackendServer.lng(p));
            if (d <= NEAR_METERS && (category == null || category.equals(p.get("category").getAsString()))) out.add(p);
        }
        return out;
    }

    private static JsonArray nearAll(List<JsonObject> places, double lat, double lng) {
        List<JsonObject> seen = new ArrayList<>();
        for (JsonObject p : places) seen.add(near(p, lat, lng));
        seen.sort(Comparator.comparingInt(p -> p.get("distanceToCurrentLocationMeters").getAsInt()));
        JsonArray out = new JsonArray();
        seen.forEach(out::add);
        return out;
    }

    private JsonObject specialPoiModel(BackendServer.Request r, List<String> v) throws IOException {
        String lang = v.get(0);
        double lat = r.number("latitude"), lng = r.number("longitude");
        JsonObject info = find("special-pois", lang, Integer.parseInt(v.get(1))).getAsJsonObject("info");
        JsonObject model = new JsonObject();
        model.add("info", info);
        model.add("nearestMetroStation", nearestMetro(lang, info, false, lat, lng));
        model.add("availableParkings", nearAll(parkingsNear(lang, info, null), lat, lng));
        return model;
    }

    private JsonObject stadiumModel(BackendServer.Request r, List<String> v) throws IOException {
        String lang = v.get(0);
        double lat = r.number("latitude"), lng = r.number("longitude");
        JsonObject stadium = find("stadiums", lang, Integer.parseInt(v.get(1)));
        JsonObject info = stadium.getAsJsonObject("info");
        JsonObject model = new JsonObject();
        model.add("stadiumInfo", near(info, lat, lng));
        model.add("nearestMetroStation", nearestMetro(lang, info, false, lat, lng));
        model.add("nearestMetroLinkStation", nearestMetro(lang, info, true, lat, lng));
        model.add("availableParkings", nearAll(parkingsNear(lang, info, "spectator"), lat, lng));
        model.add("vipParkings", nearAll(parkingsNear(lang, info, "vip"), lat, lng));
        model.add("mediaParkings", nearAll(parkingsNear(lang, info, "media"), lat, lng));
        model.add("hospitalityParkings", nearAll(parkingsNear(lang, info, "hospitality"), lat, lng));
        model.add("geofences", stadium.get("geofences"));
        model.add("gatesModel", stadium.get("gatesModel"));
        model.add("mapPins", stadium.get("mapPins"));
        return model;
    }

    /** One route per parking of the asked type: drive from the user, then walk to the stadium. */
    private JsonArray gateRoutes(BackendServer.Request r, List<String> v) throws IOException {
        String lang = v.get(0);
        double lat = r.number("latitude"), lng = r.number("longitude");
        JsonObject info = find("stadiums", lang, Integer.parseInt(v.get(1))).getAsJsonObject("info");
        List<JsonObject> parkings = parkingsNear(lang, info, r.param("parkingType"));
        JsonArray out = new JsonArray();
        for (JsonObject p : parkings) {
            double pLat = BackendServer.lat(p), pLng = BackendServer.lng(p);
            double driving = BackendServer.distance(lat, lng, pLat, pLng) * ROAD_FACTOR;
            double walking = BackendServer.distance(pLat, pLng, BackendServer.lat(info), BackendServer.lng(info)) * ROAD_FACTOR;
            int capacity = p.get("capacity").getAsInt(), free = capacity - p.get("occupied").getAsInt();
            JsonObject route = new JsonObject();
            route.add("id", p.get("id"));
            route.addProperty("status", free > 0 ? "open" : "full");
            route.add("drivingDestination", BackendServer.point(pLat, pLng));
            route.addProperty("drivingEtaMins", minutes(driving, DRIVING_KPH));
            route.addProperty("drivingDistanceMeters", (int) Math.round(driving));
            route.add("parkingId", p.get("id"));
            route.add("parkingName", p.get("name"));
            route.addProperty("parkingAvailability", free + "/" + capacity);
            route.addProperty("parkingAvailabilityPercentage", free * 100 / capacity);
            route.addProperty("walkingEtaMins", minutes(walking, WALKING_KPH));
            route.addProperty("walkingDistanceMeters", (int) Math.round(walking));
            JsonObject path = new JsonObject();
            path.add("startPoint", BackendServer.point(pLat, pLng));
            path.add("endPoint", BackendServer.point(BackendServer.lat(info), BackendServer.lng(info)));
            JsonArray geom = new JsonArray();
            geom.add(path.get("startPoint"));
            geom.add(path.get("endPoint"));
            path.add("geom", geom);
            path.addProperty("distanceMeters", walking);
            path.addProperty("etaMins", walking / (WALKING_KPH * 1000 / 60));
            route.add("walkingPath", path);
            route.addProperty("totalEtaMins", minutes(driving, DRIVING_KPH) + minutes(walking, WALKING_KPH));
            out.add(route);
        }
        return out;
    }

    /** The geofences whose bounding box holds the point, as the manual alerts tag. */
    private JsonObject manualGeofences(double lat, double lng) throws IOException {
        JsonArray ids = new JsonArray();
        for (JsonElement e : server.data("geofences").getAsJsonArray()) {
            JsonObject box = e.getAsJsonObject().getAsJsonObject("boundingBox");
            if (lng >= box.get("xMin").getAsDouble() && lng <= box.get("xMax").getAsDouble()
                    && lat >= box.get("yMin").getAsDouble() && lat <= box.get("yMax").getAsDouble()) {
                ids.add(e.getAsJsonObject().get("geofenceId"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("tagName", "manual_geofences");
        out.add("geofenceIds", ids);
        return out;
    }

    /** Geofences with the alert rules valid at some time from now to now plus the range. */
    private JsonArray automaticGeofences(long rangeMinutes, String lang) throws IOException {
        long from = System.currentTimeMillis(), to = from + rangeMinutes * 60_000;
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.localize(server.data("geofences"), lang).getAsJsonArray()) {
            JsonObject geofence = e.getAsJsonObject();
            JsonArray alerts = new JsonArray();
            for (JsonElement a : geofence.getAsJsonArray("alerts")) {
                boolean valid = false;
                for (JsonElement d : a.getAsJsonObject().getAsJsonArray("validity")) {
                    valid |= d.getAsJsonObject().get("startDate").getAsLong() <= to && d.getAsJsonObject().get("endDate").getAsLong() >= from;
                }
                if (valid) alerts.add(a);
            }
            if (alerts.size() == 0) continue;
            geofence.add("alerts", alerts);
            out.add(geofence);
        }
        return out;
    }

    /** The name of the nearest known place (metro station, parking, POI, stadium). */
    private String geocode(BackendServer.Request r) throws IOException {
        double lat = r.number("latitude"), lng = r.number("longitude");
        String lang = "2".equals(r.param("languageId")) ? "ar" : "en";
        List<JsonObject> places = new ArrayList<>(list("metro-stations", lang));
        places.addAll(list("parkings", lang));
        for (JsonObject p : list("pois", lang)) { p.add("name", p.get("title")); places.add(p); }
        for (JsonObject s : list("stadiums", lang)) places.add(s.getAsJsonObject("info"));
        JsonObject best = null;
        double bestMeters = Double.MAX_VALUE;
        for (JsonObject p : places) {
            double d = BackendServer.distance(lat, lng, BackendServer.lat(p), BackendServer.lng(p));
            if (d < bestMeters) { best = p; bestMeters = d; }
        }
        return best == null ? "" : best.get("name").getAsString();
    }

    /**
     * The shipped POIs whose name holds the query, in the request's language, within radius (meters)
     * of the position when both are given; type, when given, must be 4 (POI). Every hit holds the
     * query, so all are equal matches: the more often picked first, then the nearest.
     */
    private JsonObject search(BackendServer.Request r) throws IOException {
        String query = r.param("query") == null ? "" : r.param("query").trim().toLowerCase();
        Double lat = r.number("latitude"), lng = r.number("longitude"), radius = r.number("radius"), type = r.number("type");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : list("pois", BackendServer.lang(r.param("lang")))) {
            String name = p.get("title").getAsString();
            if (query.isEmpty() || !name.toLowerCase().contains(query) || (type != null && type != 4)) continue;
            JsonObject hit = new JsonObject();
            hit.addProperty("itemId", p.get("id").getAsInt());
            hit.addProperty("determinerId", 4);
            hit.addProperty("poiName", name);
            hit.addProperty("name", name + ", " + p.get("locationName").getAsString());
            hit.add("containerName", p.get("locationName"));
            hit.add("contact", p.get("phoneNumber"));
            hit.add("poiSubCategoryId", p.get("poiTypeId"));
            JsonObject location = new JsonObject();
            location.addProperty("latitude", BackendServer.lat(p));
            location.addProperty("longitude", BackendServer.lng(p));
            hit.add("location", location);
            if (lat != null && lng != null) {
                double meters = BackendServer.distance(lat, lng, BackendServer.lat(p), BackendServer.lng(p));
                if (radius != null && meters > radius) continue;
                hit.addProperty("distanceInKm", meters / 1000);
            }
            hits.add(hit);
        }
        hits.sort(Comparator.comparingInt((JsonObject h) -> -picks.getOrDefault("4:" + h.get("itemId").getAsInt(), 0))
                .thenComparingDouble(h -> h.has("distanceInKm") ? h.get("distanceInKm").getAsDouble() : 0));
        JsonArray result = new JsonArray();
        hits.forEach(result::add);
        return ok(result);
    }

    /** A search server's answer: its status (code 0, done) and its result. */
    private static JsonObject ok(JsonElement result) {
        JsonObject answer = new JsonObject();
        JsonObject common = new JsonObject();
        common.addProperty("code", 0);
        answer.add("commonResult", common);
        answer.add("result", result);
        return answer;
    }
}
