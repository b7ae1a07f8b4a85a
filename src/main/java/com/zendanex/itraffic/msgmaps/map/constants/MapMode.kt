/*
 * Lists seven map display modes, four of them Android Auto variants, with no values attached.
 */
package com.zendanex.itraffic.msgmaps.map.constants

public enum class MapMode {
    NORMAL,
    NAVIGATION,
    COMPASS,
    ANDROID_AUTO,
    ANDROID_AUTO_NAVIGATING,
    ANDROID_AUTO_MINI,
    ANDROID_AUTO_NAVIGATING_MINI,
}
