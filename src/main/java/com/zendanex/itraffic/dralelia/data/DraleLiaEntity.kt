/*
 * Gson-mapped response with nearby place data: extra info read from the "info" key, the nearest
 * metro station and a nullable, mutable list of parkings.
 */
package com.zendanex.itraffic.dralelia.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zendanex.itraffic.worldcup.data.NearPoiEntity

@Keep
data class DraleLiaEntity(
    @SerializedName("info")
    val additionalInfo: NearPoiEntity?,
    @SerializedName("nearestMetroStation")
    val nearestMetroStation: NearPoiEntity?,
    @SerializedName("availableParkings")
    val availableParkings: MutableList<NearPoiEntity>?
)
