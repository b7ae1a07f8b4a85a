/*
 * Each pair of methods turns a collection into JSON text and back, using one shared Gson instance.
 * A null collection is stored as null, and null text reads back as an empty collection, not as
 * null.
 */
package app.segment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendanex.msgcommons.entity.GeoPoint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Room type conversions for the segment and street tables: point lists and id sets are stored as
 * JSON text.
 */
public final class SegmentConverters {
    private static final Gson GSON = new Gson();

    public static String fromGeoPoints(List<GeoPoint> points) {
        return points == null ? null : GSON.toJson(points);
    }

    public static ArrayList<GeoPoint> toGeoPoints(String value) {
        if (value == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so Gson builds GeoPoint objects instead of generic
        // maps.
        return GSON.fromJson(value, new TypeToken<ArrayList<GeoPoint>>() { }.getType());
    }

    public static String fromIds(Set<Integer> ids) {
        return ids == null ? null : GSON.toJson(ids);
    }

    public static HashSet<Integer> toIds(String value) {
        if (value == null) {
            return new HashSet<>();
        }
        // Example: "[3,7,7]" reads back as a set holding 3 and 7, because duplicates collapse.
        return GSON.fromJson(value, new TypeToken<HashSet<Integer>>() { }.getType());
    }
}
