/*
 * Snapshot of one search session for analytics, serialized by Gson with the same keys as
 * SearchAnalyticsEventShadow, which builds it.
 */
package com.zendanex.itraffic.msgplaces.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * lastQuery and userLocation are var, so they can still change after the snapshot is built.
 */
@Keep
data class SearchAnalyticsEvent(
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName(value = "flow") val flow: List<SearchAnalyticsFlowEvent>,
    @SerializedName("selectedResult") val selectedResult: WainAnalyticsSearchResult?,
    @SerializedName("searchSessionId") val searchSessionId: String,
    @SerializedName("appSessionId") val appSessionId: String,
    @SerializedName("versionId") val versionId: String,
    @SerializedName("searchExitPoint") val searchExitPoint: SearchExitPoint?,
    @SerializedName("lastQuery") var lastQuery: String,
    @SerializedName("userLocation") var userLocation: SearchAnalyticsGpsPoint? = null
)
