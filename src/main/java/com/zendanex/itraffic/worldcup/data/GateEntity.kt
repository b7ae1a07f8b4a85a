/*
 * Gson model of a gate's number and location; either is null when the JSON omits it.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GateEntity(
    @SerializedName("number")
    val number: Int?,
    @SerializedName("location")
    val location: PointEntity?
)
