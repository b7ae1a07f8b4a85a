/*
 * Describes a route to a gate: a driving leg to optional parking and a walking leg, each given in
 * minutes and meters, plus a total ETA.
 */
package app.stadium.model

import com.zendanex.itraffic.worldcup.data.Status
import model.WalkingPath

data class GateRoute(
    val id: Int,
    val status: Status,
    val drivingDestination: Coordinate?,
    val drivingEtaMins: Int,
    val drivingDistanceMeters: Int,
    val parkingId: Int?,
    val parkingName: String?,
    val parkingAvailability: String?,
    val parkingAvailabilityPercentage: Int?,
    val walkingEtaMins: Int,
    val walkingDistanceMeters: Int,
    val walkingPath: WalkingPath?,
    val totalEtaMins: Int
)
