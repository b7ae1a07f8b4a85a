/*
 * Gson model of a geofence for one POI, giving its type string and the points that outline it.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeofenceEntity(
    @SerializedName("poiId")
    val poiId: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("edges")
    val edges: List<PointEntity>
)
