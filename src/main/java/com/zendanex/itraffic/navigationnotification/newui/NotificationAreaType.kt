/*
 * Kinds of content a navigation notification area can display.
 */
package com.zendanex.itraffic.navigationnotification.newui

enum class NotificationAreaType {
    SPEED_CAMERA,BETTER_ROUTE_SUGGESTION,SEATBELT_MOBILE_CAMERA,SEATBELT_MOBILE_SPEED_CAMERA
}
