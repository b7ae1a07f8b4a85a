/*
 * One step of a search session, built by SearchAnalyticsManager.addSearchFlowEvent and appended to
 * the open session; Gson writes each field under its annotated name, and serverStatus and
 * selectedItem may be null.
 */
package com.zendanex.itraffic.msgplaces.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchAnalyticsFlowEvent(
    @SerializedName("eventType")
    val eventType: SearchFlowEventType,
    @SerializedName("query")
    val query: String,
    @SerializedName("eventTimestamp")
    val eventTimestamp: Long,
    @SerializedName("searchResults")
    val searchResults: List<WainAnalyticsSearchResult>,
    @SerializedName("serverStatus")
    val serverStatus: SearchFlowEventServerStatus?,
    @SerializedName("selectedItem")
    val selectedItem: WainAnalyticsSearchResult?,
)
