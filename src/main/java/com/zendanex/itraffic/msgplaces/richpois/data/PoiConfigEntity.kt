/*
 * Holds the Gson-mapped configuration for one POI id. Walking, indoor, the parking list and the
 * external link may each be absent, so each of them is nullable.
 */
package com.zendanex.itraffic.msgplaces.richpois.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PoiConfigEntity(
    @SerializedName(value = "id") val id: Int,
    @SerializedName(value = "hasWalking") val hasWalking: Boolean?,
    @SerializedName(value = "parkings") val parkings: List<PoiConfigParkingEntity>?,
    @SerializedName(value = "isIndoor") val isIndoor: Boolean?,
    @SerializedName(value = "external") val external: PoiConfigExternalLinkingEntity?
)
