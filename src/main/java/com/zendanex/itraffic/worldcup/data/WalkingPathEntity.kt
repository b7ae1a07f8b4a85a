/*
 * A walking route parsed from JSON: nullable start and end points, a point list for its shape, and
 * its distance and time.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WalkingPathEntity(
    @SerializedName("startPoint") val startPoint: PointEntity?,
    @SerializedName("endPoint") val endPoint: PointEntity?,
    @SerializedName("geom") val geom: List<PointEntity>?,
    @SerializedName("distanceMeters") val distanceMeters: Double,
    @SerializedName("etaMins") val etaMins: Double
)
