/*
 * Gson model for one day's prayer times that maps the JSON's short keys, "d" for the date and "1"
 * to "6" for the six times, onto named string fields.
 */
package com.zendanex.msgcommons.prayer

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RawPrayerEntry(
    @SerializedName("d")
    val date:String,
    @SerializedName("1")
    val fajr:String,
    @SerializedName("2")
    val shoroq:String,
    @SerializedName("3")
    val zuhr:String,
    @SerializedName("4")
    val asr:String,
    @SerializedName("5")
    val maghrib:String,
    @SerializedName("6")
    val isha:String
)
