/*
 * Guidance notification states: none, or a GPS warning.
 */
package com.zendanex.itraffic.guidance.viewmodel

enum class GuidanceNotificationType {
    NONE, GPS_WARNING
}
