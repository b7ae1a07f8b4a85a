/*
 * Gson request body for an ETA query: start and end points, the mlsIds to estimate, app version,
 * device id, language and optional analytics fields.
 */
package com.zendanex.msgnavigationservices.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zendanex.msgnavigationservices.analytics.AnalyticsRequestFields

/**
 * The two route flags default to false but are nullable, and analyticsFields has no default, so
 * callers must pass it even when it is null.
 */
@Keep
data class EtaInput (
    @field:SerializedName("appVersion")
    var appVersion: String,
    @field:SerializedName("start")
    var start: GpsPoint,
    @field:SerializedName("end")
    var end: GpsPoint,
    @field:SerializedName("mlsIds")
    var mlsIds: List<Int>,
    @field:SerializedName("analyticsFields")
    var analyticsFields: AnalyticsRequestFields?,
    @field:SerializedName("shouldCheckBetterRoute")
    var shouldCheckBetterRoute: Boolean? = false,
    @field:SerializedName("forceRouteChange")
    var forceRouteChange: Boolean? = false,
    @field:SerializedName("deviceId")
    var deviceId: String,
    @field:SerializedName("lang")
    var lang: String
)
