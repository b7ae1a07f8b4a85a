/*
 * Gson-serialized traffic state for one id: its ETA, a congestion level held in a signed Byte, and
 * whether to show it.
 */
package com.zendanex.msgnavigationservices.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MlsTraffic (
        @field:SerializedName("id")
        var id: Int,
        @field:SerializedName("eta")
        var eta: Double,
        @field:SerializedName("congestion")
        var congestion: Byte,
        @field:SerializedName("shouldDisplay")
        var shouldDisplay: Boolean
)
