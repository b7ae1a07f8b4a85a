// Stands in for the app's backend servers (routing, ETA, traffic and lanes paths), which can't be
// had here. A plain stand-in: a route goes straight from the request's start to its end, with
// distance and time computed from those points and the shipped traffic segments, and the shipped
// lanes (lanes.json) that lie on it.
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
            double[] ends = routes.get(v.get(1));
            if (ends == null) throw new IllegalArgumentException("no route " + v.get(1));
            // The shipped lanes whose start and end both lie on the route, in the parser's form.
            JsonArray out = new JsonArray();
            for (JsonElement e : server.data("lanes").getAsJsonArray()) {
                JsonObject lanes = e.getAsJsonObject();
                if (onRoute(ends, lanes.getAsJsonObject("startPoint")) && onRoute(ends, lanes.getAsJsonObject("endPoint"))) out.add(lanes);
            }
            return out;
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

    /** Id of the one road the straight stand-in route's segments lie on (not a shipped segment's id). */
    static final int ROUTE_MLS_ID = 900001;

    /** The straight route is cut into road elements of about this length, as a road's junctions cut it. */
    static final int ELEMENT_METERS = 250;

    /** A lanes entry's point lies on a route when it is within this many meters of its line. */
    static final int ON_ROUTE_METERS = 30;

    /**
     * One route from s to d ("lat;lng" each): the header the route parser reads (count, a
     * value it skips, length in meters, uuid, algorithm), then route elements in the format
     * route.parser.RouteElementReader reads: the straight line's road elements, each with its share
     * of the length and time (the first the speakable "Head" step, the others silent, with no text),
     * and a speakable arrival step at the end point with no length.
     */
    private byte[] route(String s, String d) {
        String[] from = s.split(";"), to = d.split(";");
        double[] ends = {Double.parseDouble(from[0]), Double.parseDouble(from[1]), Double.parseDouble(to[0]), Double.parseDouble(to[1])};
        // The length is the straight line's, the road that the route's points give and a car drives.
        double meters = BackendServer.distance(ends[0], ends[1], ends[2], ends[3]);
        int length = (int) Math.round(meters);
        int seconds = (int) Math.round(meters / (ContentArea.DRIVING_KPH / 3.6));
        String uuid = UUID.randomUUID().toString();
        routes.put(uuid, ends);
        int count = Math.max(1, (int) Math.round(meters / ELEMENT_METERS));
        BackendServer.Binary out = new BackendServer.Binary().i(1).i(0).i(length).s(uuid).s("direct").i(count + 1);
        for (int k = 0; k < count; k++) {
            int done = length * k / count;
            if (k == 0) step(out, "Head", length, length, 1 | 2 | 4, 0);
            else step(out, null, length - done, length - done, 0, 0);
            // The one road's speed limit is the stand-in's driving speed.
            out.b(1).i(ROUTE_MLS_ID).i(length * (k + 1) / count - done).i(seconds * (k + 1) / count - seconds * k / count)
                    .i((int) ContentArea.DRIVING_KPH).i(scaled(bearing(ends))).i(0).b(0).i(2);
            for (int p = k; p <= k + 1; p++) {
                out.i(scaled(ends[0] + (ends[2] - ends[0]) * p / count)).i(scaled(ends[1] + (ends[3] - ends[1]) * p / count));
            }
            out.b(0);
        }
        step(out, "Arrive at destination", 0, 0, 1 | 2, ARRIVAL_METERS);
        out.b(1).i(ROUTE_MLS_ID).i(0).i(0).i(0).i(0).i(0).b(0).i(1).i(scaled(ends[2])).i(scaled(ends[3])).b(0);
        return out.bytes();
    }

    /** The arrival is announced (and navigation ends) once the car is this close to the route's end. */
    static final int ARRIVAL_METERS = 50;

    /**
     * A route element's instruction part and its distance, exit and override fields: the same
     * English (locale 0) text spoken and shown (none when null), with the reader's flags (1
     * speakable, 2 spoken, 4 the distance spoken), spoken within speakMeters of the element's end.
     */
    private static void step(BackendServer.Binary out, String text, int totalMeters, int toNextMeters, int flags, int speakMeters) {
        for (int set = 0; set < 2; set++) {
            if (text == null) out.b(0);
            else out.b(1).b(0).s(text);
        }
        out.b(0);
        out.b(flags).b(1).i(speakMeters).i(0).i(totalMeters);
        out.i(toNextMeters).b(0).b(0);
    }

    /** Whether the point ({latitude, longitude}) is within ON_ROUTE_METERS of the route's straight line. */
    private static boolean onRoute(double[] ends, JsonObject point) {
        double lat = BackendServer.lat(point), lng = BackendServer.lng(point);
        // On a flat plane scaled to the route's latitude: the point's nearest on the line's span.
        double east = Math.cos(Math.toRadians(ends[0]));
        double dx = (ends[3] - ends[1]) * east, dy = ends[2] - ends[0];
        double t = Math.max(0, Math.min(1, ((lng - ends[1]) * east * dx + (lat - ends[0]) * dy) / (dx * dx + dy * dy)));
        return BackendServer.distance(lat, lng, ends[0] + t * dy, ends[1] + t * (ends[3] - ends[1])) <= ON_ROUTE_METERS;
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
