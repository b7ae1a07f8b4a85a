/*
 * Gson-mapped response holding two doubles read from the distanceMeters and timeMins JSON keys.
 */
package com.zendanex.msgnavigationservices.eta

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DestinationEtaOutput(
    @SerializedName("distanceMeters")
    var distanceMeters: Double,
    @SerializedName("timeMins")
    var timeMins: Double

)
