/*
 * Holds one metro station record read by Gson, with each property bound to the JSON key named in
 * its annotation; only parkingId and secondaryDescription may be null. It serves as a destination
 * through DestinationInfo, taking its id from poiId.
 */
package com.zendanex.itraffic.solveria.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import destination.DestinationInfo

@Keep
data class MetroStation(
        @SerializedName("poiId") val poiId: Int,
        @SerializedName("parkingId") val parkingId: Int?,
        @SerializedName("name") val name: String,
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("lineName") val lineName: String,
        @SerializedName("line") val line: String,
        @SerializedName("zoomLevel") val zoomLevel: Double,
        @SerializedName("main") val main: Boolean,
        @SerializedName("displayType") val displayType: String,
        @SerializedName("stationName") val stationName: String,
        @SerializedName("metroStation") val metroStation: Boolean,
        @SerializedName("secondaryDescription") val secondaryDescription: String?
) : DestinationInfo {
    /**
     * Callers that work with DestinationInfo see the station's poiId as its id.
     */
    override val id: Int
        get() = poiId
}
