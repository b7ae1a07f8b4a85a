/*
 * Fields of an interface are implicitly public static final, and each unmodifiable wrapper throws
 * UnsupportedOperationException on add, remove or set.
 */
package app.maplayers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Two constant lists of map layer ids.
public interface MapLayerIds {
    List<String> STREET_LAYERS = Collections.unmodifiableList(
            Arrays.asList("street-label", "built_in_realtime_traffic_layer"));

    List<String> DYNAMIC_LAYERS = Collections.unmodifiableList(
            Arrays.asList("dynamic", "built_in_speed_camera_layer"));
}
