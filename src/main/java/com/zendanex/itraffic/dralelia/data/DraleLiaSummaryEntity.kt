/*
 * Pairs one item's details with the map pins returned alongside it in the same response.
 */
package com.zendanex.itraffic.dralelia.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zendanex.itraffic.worldcup.data.MapPinEntity

/**
 * mapPins is nullable, so a response without pins still parses.
 */
@Keep
data class DraleLiaSummaryEntity(
    @SerializedName("info") val info: DraleLiaInfoEntity,
    @SerializedName("mapPins") val mapPins: List<MapPinEntity>?,
)
