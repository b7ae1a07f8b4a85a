/*
 * Two fixed, ordered lists of map layer id strings, exposed as interface constants and so
 * implicitly public static final.
 */
package app.map.layers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Map layer ids used by the navigation preview and the navigation line overlays.
 */
public interface MapLayerIds {
    /**
     * Wrapped with Collections.unmodifiableList, so add, remove or set calls throw
     * UnsupportedOperationException; the ids keep the order written here.
     */
    List<String> NAVIGATION_PREVIEW = Collections.unmodifiableList(
            Arrays.asList(
                    "navigation_preview_symbol_destination_layer",
                    "user_current_location_layer",
                    "navigation_preview_symbol_destination_base_id",
                    "navigation_preview_symbol_source_layer",
                    "street-label",
                    "NaivgationPreviewLayer",
                    "built_in_realtime_traffic_layer"
            )
    );
    /**
     * user_current_location_layer, street-label and built_in_realtime_traffic_layer appear in both
     * lists; the other ten ids here appear only in this one.
     */
    List<String> NAVIGATION = Collections.unmodifiableList(
            Arrays.asList(
                    "Destination Point",
                    "user_current_location_layer",
                    "built_in_speed_camera_layer",
                    "MicroSegmentsIdsOnNavigationLine",
                    "MicroSegmentsOnNavigationLine",
                    "NavigationArrowLine",
                    "NavigationArrowTip",
                    "NavigationArrowLineCasing",
                    "street-label",
                    "NavigationLineTraffic",
                    "NavigationLine",
                    "NavigationLineCasing",
                    "built_in_realtime_traffic_layer"
            )
    );
}
