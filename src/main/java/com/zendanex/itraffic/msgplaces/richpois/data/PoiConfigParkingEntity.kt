/*
 * Holds a Gson-mapped parking entry. JSON key "eta" fills walkingEta, which may be null.
 */
package com.zendanex.itraffic.msgplaces.richpois.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PoiConfigParkingEntity(
    @SerializedName(value = "id") val parkingId: Int,
    @SerializedName(value = "eta") val walkingEta: Int?
)
