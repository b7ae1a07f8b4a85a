/*
 * A reduced stadium record parsed from JSON: stadium info plus optional map pins.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class StadiumSummaryModelEntity(
    @SerializedName("info") val info: StadiumInfoEntity,
    @SerializedName("mapPins") val mapPins: List<MapPinEntity>?
)
