/*
 * Lists the kinds of built-in map symbols, each carrying a fixed integer code from 0 to 5.
 */
package com.zendanex.itraffic.msgmaps.map.constants

public enum class BuiltInMapSymbolsType(public val value: Int) {
    MAP_POI(0),
    SPEED_CAMERA(1),
    ROAD_BLOCK(2),
    TRAFFIC_LINE(3),
    CLOSED_ROAD(4),
    CUSTOM(5),

  ;

    public companion object {
        private val values = values()
    }
}
