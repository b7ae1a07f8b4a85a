/*
 * Holds a fixed list of analytics event name strings, each a dot-separated area prefix followed by
 * an event key. As an interface field the list is implicitly public, static and final, so every
 * caller reads the same shared list.
 */
package app.analytics;

import java.util.Arrays;
import java.util.List;

public interface AnalyticsEventNames {

    /**
     * Arrays.asList makes the list fixed-size, so add or remove calls throw
     * UnsupportedOperationException.
     */
    List<String> eventNames = Arrays.asList(
            "places.search_finished_event",
            "places.tap_on_main_poi_category",
            "places.tap_on_sub_poi_category",
            "maps.map_symbol_selected",
            "maps.map_compass_clicked",
            "maps.map_settings_clicked",
            "maps.map_valid_speed_camera_detection",
            "maps.map_type_changed",
            "maps.map_layer_status_changed",
            "maps.map_pin_to_current_location_clicked",
            "maps.current_location_selected",
            "maps.drop_pin",
            "maps.seatbelt_and_mobile_camera_played",
            "maps.speed_camera_filtered_due_to_angle_mls",
            "navigation.routes_preview_aborted_event",
            "navigation.routes_preview_opened_event",
            "navigation.navigation_finished_event",
            "navigation.navigation_finished_summary_event",
            "navigation.better_route_suggested_event",
            "androidAuto.androidAuto_connected",
            "navigation.navigation_display_mode"
    );

}
