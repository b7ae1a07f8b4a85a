package com.zendanex.msgnavigationservices.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A point sent to the routing/ETA server. */
@Keep
data class GpsPoint(
    @field:SerializedName("latitude")
    val latitude: Double,
    @field:SerializedName("longitude")
    val longitude: Double
)
