/*
 * Declares a 23-constant enum with no properties or methods. It includes several promotion
 * variants and an UNKNOWN constant beside the specific kinds.
 */
package com.example.bottommenu.builder

enum class BottomMenuType{
    POI,
    PROMOTION,
    PROMOTION_WITH_IMAGE,
    PROMOTION_WITH_VIDEO,
    PROMOTION_WITH_TEXT,
    PROMOTION_THAT_NEED_LOADING,
    DROPPED_PIN,
    CURRENT_LOCATION,
    EVENTS,
    ROAD_BLOCK,
    SPEED_CAMERA,
    NAVIGATION,
    PARKING,
    DESTINATION_DETAILS,
    CROWD_SOURCE,
    TWENTY_FOUR_OVER_SEVEN,
    CYCLING_ROUTE,
    STADIUM_MAIN,
    INFO,
    QARS,
    SAVED_PARKING,
    SPECIAL_POI,
    UNKNOWN;
}
