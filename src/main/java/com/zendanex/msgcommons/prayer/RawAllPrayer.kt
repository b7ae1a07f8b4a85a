/*
 * Gson model for a JSON object whose "prayerTime" array holds the daily prayer entries.
 */
package com.zendanex.msgcommons.prayer

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RawAllPrayer(
    @SerializedName("prayerTime")
    val prayerTimes: List<RawPrayerEntry>
)
