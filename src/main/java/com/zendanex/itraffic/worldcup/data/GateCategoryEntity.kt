/*
 * Gson model for a named group of gates; either field is null when the JSON omits it.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GateCategoryEntity(
    @SerializedName("name")
    val name: String?,
    @SerializedName("gates")
    val gates: List<GateEntity>?
)
