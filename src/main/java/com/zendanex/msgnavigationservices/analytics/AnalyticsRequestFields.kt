/*
 * Six required string fields for an analytics request. @SerializedName fixes each JSON key to its
 * property name, so renaming a Kotlin property leaves the JSON unchanged.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnalyticsRequestFields(
        @SerializedName("sessionId")
        val sessionId: String,
        @SerializedName("lang")
        val lang: String,
        @SerializedName("platform")
        val platform: String,
        @SerializedName("osVersion")
        val osVersion: String,
        @SerializedName("appVersion")
        val appVersion: String,
        @SerializedName("deviceId")
        val deviceId: String
)
