/*
 * Gson model for a JSON object with the keys kv, k and d; every property is mutable and nullable.
 */
package com.zendanex.itraffic.msgmaps.map.Security

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PrecautionResult(
    @SerializedName(value = "kv") var kv: String?,
    @SerializedName(value = "k") var k: String?,
    @SerializedName(value = "d") var d: Boolean?)
