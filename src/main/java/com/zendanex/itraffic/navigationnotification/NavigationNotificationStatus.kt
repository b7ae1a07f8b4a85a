/*
 * Lifecycle states a navigation notification can be in.
 */
package com.zendanex.itraffic.navigationnotification

enum class NavigationNotificationStatus{
    DISMISSED, SPEED_ALERT_SHOWN, CROWD_SOURCE_REPORT_SHOWN, DISMISSING_SCHEDULED
}
