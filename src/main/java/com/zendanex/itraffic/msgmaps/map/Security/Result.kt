/*
 * Gson model that holds a string-to-string map under commonResult and a single string under
 * result.
 */
package com.zendanex.itraffic.msgmaps.map.Security

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Result(
    @SerializedName(value = "commonResult") var commonRes: HashMap<String, String>,
    @SerializedName(value = "result") var result: String
)
