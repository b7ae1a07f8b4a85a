// Stands in for the app's backend servers (api.example's map-data sync, itrafficserver/data), which
// can't be had here: the places (POIs) and their types, answered in the own HTTP layer's binary form
// from stubs/backend-data/places.json and poi-types.json, the speed cameras from speed-cameras.json,
// the streets from streets.json and the high-level (HLS) road segments from hls-segments.json.
package com.zendanex.itraffic.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * itrafficserver/data?r=p (POIs), r=t (POI types), r=c (speed cameras), r=s (streets) and r=h (HLS
 * segments) after the data time stamp t (seconds).
 */
final class PlacesArea implements BackendServer.Area {

    private final BackendServer server;
    private final long started = EventsArea.now();

    PlacesArea(BackendServer server) {
        this.server = server;
    }

    @Override
    public Object serve(BackendServer.Request r) throws IOException {
        if (r.match("GET", "itrafficserver/data") == null) return null;
        if ("c".equals(r.param("r"))) return cameras(r.param("t"));
        if ("s".equals(r.param("r")) || "h".equals(r.param("r"))) return roads("h".equals(r.param("r")), r.param("t"));
        boolean pois = "p".equals(r.param("r"));
        if (!pois && !"t".equals(r.param("r"))) return null;
        JsonArray data = changes(pois ? "places" : "poi-types", r.param("t"));
        BackendServer.Binary out = header(data);
        for (JsonElement e : data) {
            JsonObject item = e.getAsJsonObject();
            texts(out.b(1).i(item.get("id").getAsInt()), item.getAsJsonObject("name"));
            if (pois) {
                out.i(item.get("poiTypeId").getAsInt()).c(BackendServer.lat(item)).c(BackendServer.lng(item))
                        .s(item.get("phoneNumber").getAsString());
                texts(out, item.getAsJsonObject("container"));
            } else {
                out.i(item.get("categoryId").getAsInt()).i(0);
            }
        }
        return out.bytes();
    }

    /**
     * The cameras as the camera sync's parser reads them: the data header, then for each camera its
     * change, id, names, speed limit (one byte, km/h) and position.
     */
    private byte[] cameras(String t) throws IOException {
        JsonArray data = changes("speed-cameras", t);
        BackendServer.Binary out = header(data);
        for (JsonElement e : data) {
            JsonObject camera = e.getAsJsonObject();
            texts(out.b(1).i(camera.get("id").getAsInt()), camera.getAsJsonObject("name"));
            out.b(camera.get("speedLimit").getAsInt()).c(BackendServer.lat(camera)).c(BackendServer.lng(camera));
        }
        return out.bytes();
    }

    /**
     * The streets (as the street sync's decoder reads them: change, id, names, a point count byte and
     * the points) or the HLS segments (change, id, names, length in metres, speed limit byte, free-flow
     * speed, a point count short and the points, then the street ids and the zone ids).
     */
    private byte[] roads(boolean hls, String t) throws IOException {
        JsonArray data = changes(hls ? "hls-segments" : "streets", t);
        BackendServer.Binary out = header(data);
        for (JsonElement e : data) {
            JsonObject road = e.getAsJsonObject();
            texts(out.b(1).i(road.get("id").getAsInt()), road.getAsJsonObject("name"));
            JsonArray points = road.getAsJsonArray("points");
            if (hls) {
                double length = 0;
                for (int i = 1; i < points.size(); i++) {
                    JsonArray a = points.get(i - 1).getAsJsonArray(), b = points.get(i).getAsJsonArray();
                    length += BackendServer.distance(a.get(0).getAsDouble(), a.get(1).getAsDouble(),
                            b.get(0).getAsDouble(), b.get(1).getAsDouble());
                }
                out.i((int) Math.round(length)).b(road.get("speedLimit").getAsInt())
                        .i(road.get("freeFlowSpeed").getAsInt()).s2(points.size());
            } else {
                out.b(points.size());
            }
            for (JsonElement point : points) {
                out.c(point.getAsJsonArray().get(0).getAsDouble()).c(point.getAsJsonArray().get(1).getAsDouble());
            }
            if (hls) {
                for (String ids : new String[] {"streetIds", "zoneIds"}) {
                    out.s2(road.getAsJsonArray(ids).size());
                    for (JsonElement id : road.getAsJsonArray(ids)) out.i(id.getAsInt());
                }
            }
        }
        return out.bytes();
    }

    /** The data set's items, each an ADD change for an app whose data is older than the server's start; else none. */
    private JsonArray changes(String name, String t) throws IOException {
        boolean changed = t == null || t.isEmpty() || Long.parseLong(t) < started;
        return changed ? server.data(name).getAsJsonArray() : new JsonArray();
    }

    /** The sync's data header: the server's time stamp, then the count of changes. */
    private BackendServer.Binary header(JsonArray changes) {
        return new BackendServer.Binary().i((int) started).b(0).b(0).i(0).i(changes.size());
    }

    /** A text in both languages: the count, then each locale tag (0 English, 1 Arabic) and text; none: a count of 0. */
    static void texts(BackendServer.Binary out, JsonObject names) {
        if (names == null) {
            out.b(0);
            return;
        }
        out.b(2).b(0).s(names.get("en").getAsString()).b(1).s(names.get("ar").getAsString());
    }
}
