/*
 * Bundles a list of AnalyticsModel events with language, platform, version and device details and
 * a send timestamp into one Gson-serialized object.
 */
package com.zendanex.itraffic.analytics.uploader

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so its reflected members survive.
 */
@Keep
data class AnalyticsTransferModel(
    @SerializedName("language")
    val language: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("sendTimestamp")
    val sendTimestamp: Long,
    @SerializedName("models")
    val models: List<AnalyticsModel>
)
