/*
 * Gson model of a route to a gate in up to three legs: a drive to drivingDestination, an optional
 * parking stop with its availability, then a walk along walkingPath, plus a separate totalEtaMins.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Non-nullable Int fields become 0 when a key is absent, since Gson sets fields by reflection
 * rather than through this constructor.
 */
@Keep
class GateRouteEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("status")
    val status: String?,
    @SerializedName("drivingDestination")
    val drivingDestination: PointEntity?,
    @SerializedName("drivingEtaMins")
    val drivingEtaMins: Int,
    @SerializedName("drivingDistanceMeters")
    val drivingDistanceMeters: Int,
    @SerializedName("parkingId")
    val parkingId: Int?,
    @SerializedName("parkingName")
    val parkingName: String?,
    @SerializedName("parkingAvailability")
    val parkingAvailability: String?,
    @SerializedName("parkingAvailabilityPercentage")
    val parkingAvailabilityPercentage: Int?,
    @SerializedName("walkingEtaMins")
    val walkingEtaMins: Int,
    @SerializedName("walkingDistanceMeters")
    val walkingDistanceMeters: Int,
    @SerializedName("walkingPath")
    val walkingPath: WalkingPathEntity?,
    @SerializedName("totalEtaMins")
    val totalEtaMins: Int,
)
