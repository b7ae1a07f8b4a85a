/*
 * Analytics record for one sub-trip, serialized by Gson: its estimated-versus-actual details, an
 * ETA list that grows over the trip, and what ended it once known.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SubTrip(
    @field:SerializedName("estimatedVsActualDetails")
    val estimatedVsActualDetails: EstimatedVsActualDetails,
) {
    @field:SerializedName("etaInfoList")
    var etaInfoList = mutableListOf<EtaInfo>()

    @field:SerializedName("endedBy")
    var endedBy: EndedBy? = null

    /**
     * toList() prints a copy of the mutable ETA list.
     */
    override fun toString(): String {
        return "SubTrip(estimatedVsActualDetails=$estimatedVsActualDetails, etaInfoList=${etaInfoList.toList()}, endedBy=$endedBy)"
    }
}
