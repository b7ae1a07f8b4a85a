package com.zendanex.androidauto

/**
 * How the car shows a speed-camera alert: not at all, for a set time, or while it is near.
 */
enum class SeldaBexAlertDisplayStatus {
    NO_DISPLAY,
    TIMED_DISPLAY,
    NORMAL_DISPLAY
}
