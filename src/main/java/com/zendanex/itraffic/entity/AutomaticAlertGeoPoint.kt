/*
 * Holds a Gson-mapped latitude and longitude pair used by geofences.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AutomaticAlertGeoPoint(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double
)
