/*
 * Gson-serialized pair of an integer id and its ETA value as a Double.
 */
package com.zendanex.msgnavigationservices.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Eta (
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("eta")
        val eta: Double,
)
