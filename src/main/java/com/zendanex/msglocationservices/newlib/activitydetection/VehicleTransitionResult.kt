/*
 * Three possible outcomes of a vehicle transition check.
 */
package com.zendanex.msglocationservices.newlib.activitydetection

enum class VehicleTransitionResult {
    NO_TRANSITION,
    ENTER_VEHICLE,
    EXIT_VEHICLE
}
