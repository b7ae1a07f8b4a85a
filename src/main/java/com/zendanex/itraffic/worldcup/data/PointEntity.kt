/*
 * Latitude and longitude pair read from JSON, used as the location type by the POI and stadium
 * entities.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PointEntity(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
