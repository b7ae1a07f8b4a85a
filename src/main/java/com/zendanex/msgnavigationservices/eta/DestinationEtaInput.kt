/*
 * Gson-mapped request pairing a required source and destination GpsPoint, read from the source and
 * destination keys.
 */
package com.zendanex.msgnavigationservices.eta

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zendanex.msgnavigationservices.entity.GpsPoint

@Keep
data class DestinationEtaInput(
    @SerializedName("source")
    var source: GpsPoint,
    @SerializedName("destination")
    var destination: GpsPoint
)
