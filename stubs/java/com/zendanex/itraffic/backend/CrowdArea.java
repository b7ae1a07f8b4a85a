// Stands in for the app's backend servers (crowd reports and votes, POI and camera reports), which
// can't be had here. Keeps what the app submits and answers report lists by road segment.
package com.zendanex.itraffic.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's CrowdApi and report service interfaces are not in the tree, so these paths are this
 * server's: crowd/categories, crowd/reports, crowd/vote, crowd/submit and report/{kind}; the
 * categories' images are at trafficserver/rest/image?name=NAME.png.
 */
final class CrowdArea implements BackendServer.Area {

    /** A report lies on a road segment when it is this close to the segment's line. */
    static final double ON_SEGMENT_METERS = 150;

    private final BackendServer server;
    final List<JsonObject> reports = new ArrayList<>();
    /** Report id to voter id to the vote (true up, false down). */
    final Map<Integer, Map<String, Boolean>> votes = new HashMap<>();
    /** POI and camera reports (new, edit, removal) and Contribute's map errors as sent, each with its kind. */
    final List<JsonObject> contributions = new ArrayList<>();
    /** Map errors kept: they take ids in the crowd reports' sequence, so no two submissions share an id. */
    private int mapErrors;

    CrowdArea(BackendServer server) {
        this.server = server;
    }

    @Override
    public synchronized Object serve(BackendServer.Request r) throws IOException {
        List<String> v;
        if (r.match("GET", "crowd/categories") != null) return server.data("crowd-categories");
        // The categories' images, on the path the app builds from their imageUrl/mapIconUrl (it adds the width, w).
        if (r.match("GET", "trafficserver/rest/image") != null) return server.image(r.param("name"));
        if (r.match("POST", "crowd/submit") != null) return submit(r.json());
        if (r.match("POST", "crowd/reports") != null) return reportsOn(r.json());
        if (r.match("POST", "crowd/vote") != null) {
            return vote(Integer.parseInt(r.param("reportId")), Boolean.parseBoolean(r.param("upvote")), r.param("voterId"));
        }
        // The app's ReportService posts to reports/{poi|camera}/{add|edit|removal}.
        if ((v = r.match("POST", "report/{}/{}")) != null || (v = r.match("POST", "reports/{}/{}")) != null) {
            JsonObject contribution = r.json();
            contribution.addProperty("kind", v.get(0) + "/" + v.get(1));
            contribution.addProperty("reportId", contributions.size() + 1);
            contributions.add(contribution);
            JsonObject out = new JsonObject();
            out.addProperty("id", contributions.size());
            return out;
        }
        return null;
    }

    private JsonObject submit(JsonObject sent) throws IOException {
        boolean crowd = false, mapError = false;
        for (JsonElement s : server.data("crowd-categories").getAsJsonObject().getAsJsonArray("crowdInformationSubTypes")) {
            crowd |= s.getAsJsonObject().get("id").getAsInt() == sent.get("informationSubType").getAsInt();
        }
        // Contribute's map errors (descriptors.json) are sent the same way, their type as the subcategory. They are
        // kept with the contributions, not served on crowd/reports. The app adds the answer to its own crowd reports
        // and draws it by its subcategory, so each type also stands in crowd-categories.json, under no main type that
        // the report picker lists.
        for (JsonElement s : server.data("descriptors").getAsJsonObject().getAsJsonObject("contribute").getAsJsonArray("mapErrors")) {
            mapError |= s.getAsJsonObject().get("id").getAsInt() == sent.get("informationSubType").getAsInt();
        }
        if (!crowd && !mapError) throw new IllegalArgumentException("no crowd subcategory " + sent.get("informationSubType"));
        JsonObject report = new JsonObject();
        report.addProperty("id", reports.size() + mapErrors + 1);
        report.add("subcategory", sent.get("informationSubType"));
        report.addProperty("timestamp", sent.has("informationTimestamp") ? sent.get("informationTimestamp").getAsLong() : System.currentTimeMillis());
        report.addProperty("upvotesCount", 0);
        report.addProperty("downvotesCount", 0);
        report.add("latitude", sent.get("latitude"));
        report.add("longitude", sent.get("longitude"));
        if (sent.has("comment")) report.add("comment", sent.get("comment"));
        if (!mapError) {
            reports.add(report);
        } else {
            mapErrors++;
            sent.addProperty("kind", "mapError");
            sent.add("reportId", report.get("id"));
            contributions.add(sent);
        }
        return report;
    }

    /** Reports lying on any of the asked road segments of the shipped traffic data (all reports when none is asked). */
    private JsonArray reportsOn(JsonObject sent) throws IOException {
        Set<Integer> asked = new HashSet<>();
        if (sent.has("mlsIds") && sent.get("mlsIds").isJsonArray()) for (JsonElement id : sent.getAsJsonArray("mlsIds")) asked.add(id.getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject report : reports) {
            // The map's periodic sync asks with no segment ids: it gets every report.
            if (asked.isEmpty()) {
                out.add(report);
                continue;
            }
            // The stand-in route's one segment is the straight line of each route given out.
            if (asked.contains(RoutingArea.ROUTE_MLS_ID) && onRoute(BackendServer.lat(report), BackendServer.lng(report))) {
                out.add(report);
                continue;
            }
            for (JsonElement e : server.data("traffic").getAsJsonObject().getAsJsonArray("segments")) {
                JsonObject segment = e.getAsJsonObject();
                if (asked.contains(segment.get("id").getAsInt()) && near(segment.getAsJsonArray("points"), BackendServer.lat(report), BackendServer.lng(report))) {
                    out.add(report);
                    break;
                }
            }
        }
        return out;
    }

    /** Whether the point lies on the straight line of any route the routing area gave out. */
    private boolean onRoute(double lat, double lng) {
        RoutingArea routing = server.area(RoutingArea.class);
        synchronized (routing) {
            for (double[] ends : routing.routes.values()) {
                if (near(BackendServer.GSON.toJsonTree(new double[][] {{ends[0], ends[1]}, {ends[2], ends[3]}}).getAsJsonArray(), lat, lng)) return true;
            }
        }
        return false;
    }

    /** Whether the point is within ON_SEGMENT_METERS of the polyline (sampled along each leg). */
    private static boolean near(JsonArray points, double lat, double lng) {
        for (int i = 1; i < points.size(); i++) {
            JsonArray a = points.get(i - 1).getAsJsonArray(), b = points.get(i).getAsJsonArray();
            for (int step = 0; step <= 20; step++) {
                double f = step / 20.0;
                double pLat = a.get(0).getAsDouble() + f * (b.get(0).getAsDouble() - a.get(0).getAsDouble());
                double pLng = a.get(1).getAsDouble() + f * (b.get(1).getAsDouble() - a.get(1).getAsDouble());
                if (BackendServer.distance(lat, lng, pLat, pLng) <= ON_SEGMENT_METERS) return true;
            }
        }
        return false;
    }

    /** 0 when the voter's vote is new, 1 when it changed sides, 2 when rejected (same vote again, no such report). */
    private int vote(int reportId, boolean up, String voter) {
        JsonObject report = null;
        for (JsonObject kept : reports) if (kept.get("id").getAsInt() == reportId) report = kept;
        if (report == null) return 2;
        Map<String, Boolean> byVoter = votes.computeIfAbsent(reportId, k -> new HashMap<>());
        Boolean old = byVoter.put(voter, up);
        if (old != null && old == up) return 2;
        String plus = up ? "upvotesCount" : "downvotesCount", minus = up ? "downvotesCount" : "upvotesCount";
        report.addProperty(plus, report.get(plus).getAsInt() + 1);
        if (old == null) return 0;
        report.addProperty(minus, report.get(minus).getAsInt() - 1);
        return 1;
    }
}
