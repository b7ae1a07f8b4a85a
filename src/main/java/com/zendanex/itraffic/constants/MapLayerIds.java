/*
 * Keeps the fixed, ordered list of 21 map layer identifiers in one shared constant.
 */
package com.zendanex.itraffic.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The list is unmodifiable: add, remove or set throws UnsupportedOperationException, so any change
 * to the order has to be made here. Blank lines split it into groups of 2, 12 and 7 ids.
 */
public interface MapLayerIds {

    /**
     * Identifiers of the map layers, in order.
     */
    List<String> layerIds = Collections.unmodifiableList(
            Arrays.asList(
                    "built_in_selected_marker_layer_id",
                    "user_current_location_layer",

                    "HOME_ADDRESS_LAYER_ID",
                    "WORK_ADDRESS_LAYER_ID",
                    "SAVED_NATIONAL_ADDRESS_LAYER_ID",
                    "SAVED_PARKING_LAYER_ID",
                    "STADIUMS_LAYER_ID",
                    "SPECIAL_POI_LAYER_ID",
                    "PROMOTIONS_LAYER_ID",
                    "STADIUM_PARKING_PERCENT_LAYER_ID",
                    "SPECIAL_POI_PARKING_PERCENT_LAYER_ID",
                    "BOOKMARKS_LAYER_ID",
                    "CROWD_SOURCE_MAP_LAYER_ID",
                    "EVENTS_LAYER_ID",

                    "built_in_speed_camera_layer",
                    "PARKING_LAYER_HIGH_ID",
                    "PARKING_LAYER_MEDIUM_ID",
                    "PARKING_LAYER_LOW_ID",
                    "PARKING_LAYER_OFFLINE_ID",
                    "street-label",
                    "built_in_realtime_traffic_layer"
            )
    );

}
