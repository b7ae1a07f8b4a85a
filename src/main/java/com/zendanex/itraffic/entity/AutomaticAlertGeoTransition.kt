/*
 * Pairs a geofence with the direction in which it was crossed.
 */
package com.zendanex.itraffic.entity

data class AutomaticAlertGeoTransition(
    val geofence: AutomaticAlertGeoFence,
    val direction: AutomaticAlertGeoTransitionDirection
)
