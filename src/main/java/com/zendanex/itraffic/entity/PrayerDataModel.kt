/*
 * Gson-mapped name and time pair, with the time kept as an unparsed string.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class PrayerDataModel(
     @SerializedName("name")
     var name:String,

     @SerializedName("time")
     var time:String
)
