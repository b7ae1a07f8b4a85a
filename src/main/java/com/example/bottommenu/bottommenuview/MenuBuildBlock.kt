/*
 * Declares a 22-constant enum with no properties or methods. Callers can only compare or switch on
 * identity, since no data is attached to any constant.
 */
package com.example.bottommenu.bottommenuview

enum class MenuBuildBlock {
    INFO_VIEW_SINGLE,
    INFO_VIEW_DOUBLE,
    CONTENT_VIEW_IMAGE_TEXT,
    CONTENT_VIEW_IMAGE_TWO_TEXT,
    CONTENT_DESTINATION_DETAILS,
    CONTENT_NAVIGATION,
    CONTENT_ROAD_BLOCK,
    CONTENT_SPEED_CAMERA,
    CONTENT_PARKING,
    CONTENT_CROWD_SOURCE,
    MENU_ACTIONS_VIEW,
    COMMAND_VIEW,
    POI,
    MEDIA_GALLERY,
    VIDEO_AUTO,
    IMAGE_VIEW,
    TEXT_DESCRIPTION,
    LOADING,
    STADIUM_MAIN,
    QARS,
    SPECIAL_POI,
    POI_ADDITIONAL;
}
