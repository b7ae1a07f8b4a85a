/*
 * Declares an eight-constant enum with no properties or methods.
 */
package com.example.bottommenu.contentview

enum class ContentType{
    IMAGE_TEXT,
    IMAGE_MULTI_TEXT,
    NAVIGATION,
    BANNER_ROAD_BLOCK,
    BANNER_SPEED_CAMERA,
    PARKING,
    DESTINATION_DETAILS,
    CROWD_REPORT
}
