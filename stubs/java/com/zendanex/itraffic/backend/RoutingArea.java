// Stands in for the app's backend servers (routing, ETA, traffic and lanes paths), which can't be
// had here. A plain stand-in: a route goes straight from the request's start to its end, with
// distance and time computed from those points and the shipped traffic segments.
package com.zendanex.itraffic.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** navigation/..., traffic/mls..., and itrafficserver/tbt/multiple. */
final class RoutingArea implements BackendServer.Area {

    private final BackendServer server;
    /** Routes given out, by uuid: start and end. */
    final Map<String, double[]> routes = new HashMap<>();

    RoutingArea(BackendServer server) {
        this.server = server;
    }

    @Override
    public synchronized Object serve(BackendServer.Request r) throws IOException {
        List<String> v;
        if (r.match("POST", "navigation/{}/android/eta") != null) {
            JsonObject in = r.json();
            double meters = roadMeters(in.getAsJsonObject("source"), in.getAsJsonObject("destination"));
            JsonObject out = new JsonObject();
            out.addProperty("distanceMeters", (int) Math.round(meters));
            out.addProperty("timeMins", ContentArea.minutes(meters, ContentArea.DRIVING_KPH));
            return out;
        }
        if (r.match("POST", "traffic/mls/eta") != null) {
            JsonObject in = r.json();
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement t : traffic(in).getAsJsonArray()) {
                JsonObject eta = new JsonObject();
                eta.add("id", t.getAsJsonObject().get("id"));
                eta.add("eta", t.getAsJsonObject().get("eta"));
                list.add(eta);
            }
            out.add("trafficMlsList", list);
            out.addProperty("betterRouteAvailable", false);
            out.addProperty("betterRouteDifferenceMins", 0);
            return out;
        }
        if (r.match("POST", "traffic/mls") != null) {
            JsonObject out = new JsonObject();
            out.add("trafficMlsList", traffic(r.json()));
            return out;
        }
        if ((v = r.match("POST", "navigation/{}/android/lanes/display/{}")) != null
                || (v = r.match("GET", "navigation/{}/android/lanes/display/{}")) != null) {
            // The straight stand-in route has no junctions, so it has no lanes to show.
            if (!routes.containsKey(v.get(1))) throw new IllegalArgumentException("no route " + v.get(1));
            return new JsonArray();
        }
        if (r.match("GET", "itrafficserver/tbt/multiple") != null || r.match("POST", "itrafficserver/tbt/multiple") != null) {
            return route(r.param("s"), r.param("d"));
        }
        return null;
    }

    private static double roadMeters(JsonObject from, JsonObject to) {
        return BackendServer.distance(BackendServer.lat(from), BackendServer.lng(from), BackendServer.lat(to), BackendServer.lng(to)) * ContentArea.ROAD_FACTOR;
    }

    /**
     * Per asked segment: a shipped segment's time from its length and current speed, with its
     * congestion from that speed against free flow; other segments share the start-to-end
     * distance evenly at the plain driving speed.
     */
    private JsonArray traffic(JsonObject in) throws IOException {
        Map<Integer, JsonObject> known = new HashMap<>();
        for (JsonElement e : server.data("traffic").getAsJsonObject().getAsJsonArray("segments")) known.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        JsonArray ids = in.has("mlsIds") && in.get("mlsIds").isJsonArray() ? in.getAsJsonArray("mlsIds") : new JsonArray();
        double share = in.has("start") && in.has("end") && ids.size() > 0 ? roadMeters(in.getAsJsonObject("start"), in.getAsJsonObject("end")) / ids.size() : 0;
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject segment = known.get(id.getAsInt());
            double seconds;
            int congestion = 0;
            if (segment != null) {
                double meters = 0;
                JsonArray points = segment.getAsJsonArray("points");
                for (int i = 1; i < points.size(); i++) {
                    meters += BackendServer.distance(points.get(i - 1).getAsJsonArray().get(0).getAsDouble(), points.get(i - 1).getAsJsonArray().get(1).getAsDouble(),
                            points.get(i).getAsJsonArray().get(0).getAsDouble(), points.get(i).getAsJsonArray().get(1).getAsDouble());
                }
                double speed = segment.get("speedKph").getAsDouble(), free = segment.get("freeFlowKph").getAsDouble();
                seconds = meters / (speed / 3.6);
                congestion = speed >= free * 0.8 ? 0 : speed >= free * 0.5 ? 1 : 2;
            } else {
                seconds = share / (ContentArea.DRIVING_KPH / 3.6);
            }
            JsonObject t = new JsonObject();
            t.add("id", id);
            t.addProperty("eta", Math.round(seconds * 10) / 10.0);
            t.addProperty("congestion", congestion);
            t.addProperty("shouldDisplay", congestion > 0);
            out.add(t);
        }
        return out;
    }

    /** Id of the one route segment the straight stand-in route uses (not a shipped segment's id). */
    static final int ROUTE_MLS_ID = 900001;

    /**
     * One route from s to d ("lat;lng" each): the header the route parser reads (count, a
     * value it skips, length in meters, uuid, algorithm), then two route elements in the format
     * route.parser.RouteElementReader reads: a speakable "Head" step along the straight line, and
     * a speakable arrival step at the end point with no length.
     */
    private byte[] route(String s, String d) {
        String[] from = s.split(";"), to = d.split(";");
        double[] ends = {Double.parseDouble(from[0]), Double.parseDouble(from[1]), Double.parseDouble(to[0]), Double.parseDouble(to[1])};
        double meters = BackendServer.distance(ends[0], ends[1], ends[2], ends[3]) * ContentArea.ROAD_FACTOR;
        int length = (int) Math.round(meters);
        int seconds = (int) Math.round(meters / (ContentArea.DRIVING_KPH / 3.6));
        String uuid = UUID.randomUUID().toString();
        routes.put(uuid, ends);
        BackendServer.Binary out = new BackendServer.Binary().i(1).i(0).i(length).s(uuid).s("direct").i(2);
        step(out, "Head", length, length, true, 0);
        // The one road's speed limit is the stand-in's driving speed.
        out.b(1).i(ROUTE_MLS_ID).i(length).i(seconds).i((int) ContentArea.DRIVING_KPH).i(scaled(bearing(ends))).i(0).b(0)
                .i(2).i(scaled(ends[0])).i(scaled(ends[1])).i(scaled(ends[2])).i(scaled(ends[3])).b(0);
        step(out, "Arrive at destination", 0, 0, false, ARRIVAL_METERS);
        out.b(1).i(ROUTE_MLS_ID).i(0).i(0).i(0).i(0).i(0).b(0).i(1).i(scaled(ends[2])).i(scaled(ends[3])).b(0);
        return out.bytes();
    }

    /** The arrival is announced (and navigation ends) once the car is this close to the route's end. */
    static final int ARRIVAL_METERS = 50;

    /**
     * A route element's instruction part and its distance, exit and override fields: the same
     * English (locale 0) text spoken and shown, speakable and spoken, the distance spoken only when
     * asked, spoken within speakMeters of the element's end.
     */
    private static void step(BackendServer.Binary out, String text, int totalMeters, int toNextMeters, boolean speakDistance, int speakMeters) {
        for (int set = 0; set < 2; set++) out.b(1).b(0).s(text);
        out.b(0);
        out.b(1 | 2 | (speakDistance ? 4 : 0)).b(1).i(speakMeters).i(0).i(totalMeters);
        out.i(toNextMeters).b(0).b(0);
    }

    private static int scaled(double value) {
        return (int) Math.round(value * 1e6);
    }

    /** Initial bearing in degrees (0 north, clockwise) from the start to the end point. */
    private static double bearing(double[] ends) {
        double lat1 = Math.toRadians(ends[0]), lat2 = Math.toRadians(ends[2]), dLng = Math.toRadians(ends[3] - ends[1]);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
