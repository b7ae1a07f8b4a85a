package com.zendanex.androidauto.data

/**
 * Why navigation ended on the car: the driver cancelled it or the destination was reached.
 */
enum class NavigationEndedFromCarReason {
    CANCEL,
    REACHED_DESTINATION
}
