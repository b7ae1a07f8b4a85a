/*
 * Lists the four symbol kinds that map analytics can tell apart.
 */
package com.zendanex.itraffic.msgmaps.analytics

enum class MapAnalyticsSymbolType {
    SPEED_CAMERA,
    CHANGED_ROAD,
    POI,
    CUSTOM_SYMBOL
}
