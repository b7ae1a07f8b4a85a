/*
 * Pairs a geofence id with the direction of a transition for that geofence.
 */
package com.zendanex.itraffic.entity

data class AutomaticAlertGeoTransitionShort(
    val geofenceId: String,
    val direction: AutomaticAlertGeoTransitionDirection,
)
