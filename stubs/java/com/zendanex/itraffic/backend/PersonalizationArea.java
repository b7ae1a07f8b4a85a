// Stands in for the app's backend servers (personalization, bookmarks and analytics paths),
// which can't be had here. Keeps each device's attributes, attraction subscriptions, bookmarks,
// posted analytics batches and uploaded navigation logs, and computes the personalized answers
// from them and the shipped attractions.
package com.zendanex.itraffic.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** personalization/..., bookmarks/..., analytics/save and analytics/navigation/logs. */
final class PersonalizationArea implements BackendServer.Area {

    /** Attractions within this distance of the user are location based. */
    static final double LOCAL_METERS = 5000;
    static final int TOP_COUNT = 5;

    private final BackendServer server;
    final Map<String, JsonObject> attributes = new HashMap<>();
    final Map<String, Set<Integer>> subscribed = new HashMap<>();
    final List<JsonObject> analyticsBatches = new ArrayList<>();
    final Map<String, String> navigationLogs = new LinkedHashMap<>();
    final Map<String, JsonArray> bookmarks = new HashMap<>();
    private int lastBookmarkId;

    PersonalizationArea(BackendServer server) {
        this.server = server;
    }

    @Override
    public synchronized Object serve(BackendServer.Request r) throws IOException {
        List<String> v;
        if (r.match("POST", "analytics/save") != null) {
            analyticsBatches.add(r.json());
            return BackendServer.EMPTY;
        }
        if (r.match("POST", "analytics/navigation/logs") != null) {
            // A trip's log file (the "file" part), kept under the name its metadata gives; the answer
            // is where it can be read.
            String name = com.google.gson.JsonParser.parseString(r.param("metadata")).getAsJsonObject().get("fileName").getAsString();
            navigationLogs.put(name, java.util.Objects.requireNonNull(r.files.get("file"), "no file part"));
            JsonObject answer = new JsonObject();
            answer.addProperty("url", server.address("analytics/navigation/logs/" + java.net.URLEncoder.encode(name, "UTF-8")));
            return answer;
        }
        if ((v = r.match("GET", "analytics/navigation/logs/{}")) != null) return navigationLogs.get(v.get(0));
        // The app's bookmark sync task is not in the tree, so these two paths are this server's:
        // the device's bookmarks are replaced by what it puts, and new ones (id 0) get an id.
        if ((v = r.match("PUT", "bookmarks/{}")) != null) {
            JsonArray list = com.google.gson.JsonParser.parseString(r.body).getAsJsonArray();
            for (JsonElement b : list) {
                if (!b.getAsJsonObject().has("id") || b.getAsJsonObject().get("id").getAsInt() == 0) b.getAsJsonObject().addProperty("id", ++lastBookmarkId);
            }
            bookmarks.put(v.get(0), list);
            return list;
        }
        if ((v = r.match("GET", "bookmarks/{}")) != null) return bookmarks.getOrDefault(v.get(0), new JsonArray());
        if ((v = r.match("GET", "personalization/{}/android/config")) != null) {
            return BackendServer.localize(server.data("personalization").getAsJsonObject().get("config"), BackendServer.lang(v.get(0)));
        }
        if ((v = r.match("GET", "personalization/attributes/{}")) != null) {
            // A device that has not been through the wizard has no attributes: the answer is null.
            JsonObject stored = attributes.get(v.get(0));
            return stored == null ? JsonNull.INSTANCE : stored;
        }
        if ((v = r.match("PUT", "personalization/{}/android/attributes/{}")) != null) {
            attributes.put(v.get(1), r.json());
            return BackendServer.EMPTY;
        }
        if ((v = r.match("PUT", "personalization/{}/android/{}/attractions/subscribe/by/id/{}")) != null) {
            attraction(v.get(0), Integer.parseInt(v.get(2)));
            subscriptions(v.get(1)).add(Integer.parseInt(v.get(2)));
            return BackendServer.EMPTY;
        }
        if ((v = r.match("PUT", "personalization/{}/android/{}/attractions/unsubscribe/by/id/{}")) != null) {
            subscriptions(v.get(1)).remove(Integer.parseInt(v.get(2)));
            return BackendServer.EMPTY;
        }
        if ((v = r.match("GET", "personalization/{}/android/{}/attractions/subscribed")) != null) {
            return new ArrayList<>(subscriptions(v.get(1)));
        }
        if ((v = r.match("GET", "personalization/{}/android/{}/attractions/all")) != null) {
            JsonArray out = new JsonArray();
            for (JsonObject a : attractions(v.get(0))) out.add(entity(a));
            return out;
        }
        if ((v = r.match("GET", "personalization/{}/android/{}/attraction/by/id/{}")) != null) {
            return entity(attraction(v.get(0), Integer.parseInt(v.get(2))));
        }
        if ((v = r.match("GET", "personalization/{}/android/{}/attractions/personalized/container")) != null) {
            return container(v.get(0), v.get(1), r.number("latitude"), r.number("longitude"));
        }
        if ((v = r.match("GET", "personalization/{}/android/{}/alerts/tags")) != null) {
            return tags(v.get(0), v.get(1), r.number("latitude"), r.number("longitude"));
        }
        if ((v = r.match("GET", "personalization/{}/android/{}/attractions/relations/descriptor/by/id/{}")) != null) {
            return relations(v.get(0), Integer.parseInt(v.get(2)));
        }
        return null;
    }

    private Set<Integer> subscriptions(String deviceId) {
        return subscribed.computeIfAbsent(deviceId, k -> new LinkedHashSet<>());
    }

    private JsonObject config(String lang) throws IOException {
        return BackendServer.localize(server.data("personalization").getAsJsonObject().get("config"), BackendServer.lang(lang)).getAsJsonObject();
    }

    private List<JsonObject> attractions(String lang) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        JsonElement all = BackendServer.localize(server.data("personalization").getAsJsonObject().get("attractions"), BackendServer.lang(lang));
        for (JsonElement e : all.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject attraction(String lang, int id) throws IOException {
        for (JsonObject a : attractions(lang)) if (a.get("surId").getAsInt() == id) return a;
        throw new IllegalArgumentException("no attraction with id " + id);
    }

    /** The attraction as the app reads it, without the data set's own keys. */
    private static JsonObject entity(JsonObject attraction) {
        JsonObject out = attraction.deepCopy();
        out.remove("interestIds");
        out.remove("featured");
        return out;
    }

    private static List<Integer> ints(JsonObject o, String name) {
        List<Integer> out = new ArrayList<>();
        if (o != null && o.has(name) && o.get(name).isJsonArray()) for (JsonElement e : o.getAsJsonArray(name)) out.add(e.getAsInt());
        return out;
    }

    private int subscribers(int attractionId) {
        int n = 0;
        for (Set<Integer> s : subscribed.values()) if (s.contains(attractionId)) n++;
        return n;
    }

    private JsonObject container(String lang, String deviceId, Double lat, Double lng) throws IOException {
        JsonObject attrs = attributes.get(deviceId);
        JsonObject config = config(lang);
        List<JsonObject> all = attractions(lang);
        long now = System.currentTimeMillis();
        JsonObject out = new JsonObject();

        JsonArray ticketMatches = new JsonArray();
        boolean hasTickets = attrs != null && attrs.has("hasTickets") && attrs.get("hasTickets").getAsBoolean();
        List<Integer> matchIds = ints(attrs, "matchesIds");
        for (JsonElement m : config.getAsJsonArray("matches")) {
            if (hasTickets && matchIds.contains(m.getAsJsonObject().get("id").getAsInt())) ticketMatches.add(m);
        }
        out.add("ticketMatches", ticketMatches);

        JsonArray teamMatches = new JsonArray();
        for (JsonElement t : config.getAsJsonArray("teams")) {
            JsonObject team = t.getAsJsonObject();
            if (!ints(attrs, "teamsIds").contains(team.get("id").getAsInt())) continue;
            JsonArray ids = new JsonArray();
            for (JsonElement m : config.getAsJsonArray("matches")) {
                JsonObject match = m.getAsJsonObject();
                if (team.get("id").equals(match.get("firstTeamId")) || team.get("id").equals(match.get("secondTeamId"))) ids.add(match.get("id"));
            }
            JsonObject group = new JsonObject();
            group.add("teamAcronym", team.get("acronym"));
            group.add("matchIds", ids);
            teamMatches.add(group);
        }
        out.add("teamMatches", teamMatches);

        List<JsonObject> byFollowers = new ArrayList<>(all);
        byFollowers.sort(Comparator.comparingInt((JsonObject a) -> subscribers(a.get("surId").getAsInt())).reversed());
        out.add("topAttractionIds", ids(byFollowers.subList(0, Math.min(TOP_COUNT, byFollowers.size()))));

        List<JsonObject> events = new ArrayList<>();
        for (JsonObject a : all) if (a.has("endDate") && a.get("endDate").getAsLong() > now) events.add(a);
        events.sort(Comparator.comparingLong(a -> a.get("startDate").getAsLong()));
        out.add("topEventsIds", ids(events));

        List<JsonObject> featured = new ArrayList<>();
        for (JsonObject a : all) if (a.has("featured") && a.get("featured").getAsBoolean()) featured.add(a);
        out.add("featuredAttractionsIds", ids(featured));

        List<Integer> interests = ints(attrs, "interestsIds");
        out.add("categorizedAttractions", byInterest(config, all, interests));

        List<JsonObject> local = new ArrayList<>();
        if (lat != null && lng != null) {
            for (JsonObject a : all) if (a.has("latitude") && BackendServer.distance(lat, lng, BackendServer.lat(a), BackendServer.lng(a)) <= LOCAL_METERS) local.add(a);
            local.sort(Comparator.comparingDouble(a -> BackendServer.distance(lat, lng, BackendServer.lat(a), BackendServer.lng(a))));
        }
        out.add("locationBasedAttractions", byInterest(config, local, null));
        return out;
    }

    private static JsonArray ids(List<JsonObject> attractions) {
        JsonArray out = new JsonArray();
        for (JsonObject a : attractions) out.add(a.get("surId"));
        return out;
    }

    /** One group per interest (only the chosen ones when given) with its attractions. */
    private static JsonArray byInterest(JsonObject config, List<JsonObject> attractions, List<Integer> chosen) {
        JsonArray out = new JsonArray();
        for (JsonElement i : config.getAsJsonArray("interests")) {
            JsonObject interest = i.getAsJsonObject();
            int id = interest.get("id").getAsInt();
            if (chosen != null && !chosen.contains(id)) continue;
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject a : attractions) if (ints(a, "interestIds").contains(id)) in.add(a);
            if (in.isEmpty()) continue;
            JsonObject group = new JsonObject();
            group.add("interest", interest);
            group.add("attractions", ids(in));
            out.add(group);
        }
        return out;
    }

    /**
     * Push tags for the device: its interests, teams and subscribed attractions, and the
     * attractions near the user when a position is sent.
     */
    private JsonObject tags(String lang, String deviceId, Double lat, Double lng) throws IOException {
        JsonArray values = new JsonArray();
        JsonObject attrs = attributes.get(deviceId);
        for (int id : ints(attrs, "interestsIds")) values.add("interest_" + id);
        for (int id : ints(attrs, "teamsIds")) values.add("team_" + id);
        for (int id : subscriptions(deviceId)) values.add("attraction_" + id);
        if (lat != null && lng != null) {
            for (JsonObject a : attractions(lang)) {
                if (a.has("latitude") && BackendServer.distance(lat, lng, BackendServer.lat(a), BackendServer.lng(a)) <= LOCAL_METERS) values.add("near_" + a.get("surId").getAsInt());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("tagName", "personalization");
        out.add("values", values);
        return out;
    }

    /** Attractions sharing an interest, split by their main tag; parkings near; its match. */
    private JsonObject relations(String lang, int id) throws IOException {
        JsonObject self = attraction(lang, id);
        List<Integer> interests = ints(self, "interestIds");
        JsonArray related = new JsonArray(), watch = new JsonArray(), fanZone = new JsonArray(), parkings = new JsonArray();
        for (JsonObject a : attractions(lang)) {
            if (a.get("surId").getAsInt() == id) continue;
            boolean shares = false;
            for (int i : ints(a, "interestIds")) shares |= interests.contains(i);
            if (!shares) continue;
            String key = a.has("mainTag") ? a.getAsJsonObject("mainTag").get("key").getAsString() : "";
            (key.equals("where_to_watch") ? watch : key.equals("fan_zone") ? fanZone : related).add(a.get("surId"));
        }
        if (self.has("latitude")) {
            for (JsonElement p : server.data("parkings").getAsJsonArray()) {
                JsonObject parking = p.getAsJsonObject();
                double d = BackendServer.distance(BackendServer.lat(self), BackendServer.lng(self), BackendServer.lat(parking), BackendServer.lng(parking));
                if (d <= ContentArea.NEAR_METERS) parkings.add(parking.get("id"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("attractionId", id);
        out.add("relatedAttractionIds", related);
        out.add("relatedWhereToWatchAttractionIds", watch);
        out.add("relatedFanZoneAttractionIds", fanZone);
        out.add("relatedParkingIds", parkings);
        for (JsonElement m : config(lang).getAsJsonArray("matches")) {
            if (m.getAsJsonObject().has("attractionId") && !m.getAsJsonObject().get("attractionId").isJsonNull() && m.getAsJsonObject().get("attractionId").getAsInt() == id) out.add("matchId", m.getAsJsonObject().get("id"));
        }
        return out;
    }
}
