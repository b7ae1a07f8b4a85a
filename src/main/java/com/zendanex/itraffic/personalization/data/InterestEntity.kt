/*
 * Holds one selectable interest read from JSON; the JSON key iconUrl fills imageUrl.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InterestEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("iconUrl")
    val imageUrl: String?,
)
