/*
 * Lists two screen kinds, the map and destination details.
 */
package com.zendanex.itraffic.maphelpers

enum class ScreenType {
    MAP_SCREEN,
    DESTINATION_DETAILS
}
