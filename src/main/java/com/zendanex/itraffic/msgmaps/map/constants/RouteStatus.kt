/*
 * Maps route statuses to integer codes that are not contiguous, since no status uses 1, so look up
 * by value rather than ordinal.
 */
package com.zendanex.itraffic.msgmaps.map.constants

public enum class RouteStatus(public val value: Int) {
    ROAD_BLOCK(0),
    DIVERSION(2),
    NEW_ROAD(3),

  ;

    public companion object {
        @JvmField
        public val values: Array<RouteStatus> = values()
    }
}
