/*
 * Three constants naming the external sources through which navigation can be ended.
 */
package com.zendanex.msgnavigationservices.events

enum class NavigationExternalEndingReason {
    FROM_NOTIFICATION,
    FROM_ANDROID_AUTO,
    FROM_BLOCKER_SCREEN
}
