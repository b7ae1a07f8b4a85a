/*
 * Holds a Gson-mapped external link, made of an id and a free-text type string.
 */
package com.zendanex.itraffic.msgplaces.richpois.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PoiConfigExternalLinkingEntity(
    @SerializedName(value = "id") val id: Int,
    @SerializedName(value = "type") val type: String
)
