/*
 * Gson maps the JSON keys "1" to "6" onto the string fields first to sixth, so each field's
 * position comes from its numeric key.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class PrayerEntity(
    @SerializedName("1")
    val first:String,
    @SerializedName("2")
    val second:String,
    @SerializedName("3")
    val third:String,
    @SerializedName("4")
    val fourth:String,
    @SerializedName("5")
    val fifth:String,
    @SerializedName("6")
    val sixth:String
)
