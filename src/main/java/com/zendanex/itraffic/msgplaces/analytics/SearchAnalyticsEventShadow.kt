/*
 * Mutable builder for a search analytics record. Flow events are added one at a time through
 * addFlowEvent, and the other fields are set directly. toSearchAnalyticsEvent then freezes the
 * record into a SearchAnalyticsEvent. The flow list is private, so it can only grow by appending.
 */
package com.zendanex.itraffic.msgplaces.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The data class copy() is shallow, so a copy shares the same flow list with the original.
 */
@Keep
data class SearchAnalyticsEventShadow(
    @SerializedName("timestamp") var timestamp: Long = System.currentTimeMillis(),
    @SerializedName("flow") private var flow: MutableList<SearchAnalyticsFlowEvent> = mutableListOf(),
    @SerializedName("selectedResult") var selectedResult: WainAnalyticsSearchResult? = null,
    @SerializedName("searchSessionId") var searchSessionId: String,
    @SerializedName("appSessionId") var appSessionId: String,
    @SerializedName("versionId") var versionId: String,
    @SerializedName("searchExitPoint") var searchExitPoint: SearchExitPoint? = null,
    @SerializedName("lastQuery") var lastQuery: String = "",
    @SerializedName("userLocation") var userLocation: SearchAnalyticsGpsPoint? = null
) {
    /**
     * Returns a copy, so callers cannot change the internal list and later appends do not show up
     * in it.
     */
    fun getFlowEvents(): List<SearchAnalyticsFlowEvent> {
        return flow.toList()
    }

    fun addFlowEvent(event: SearchAnalyticsFlowEvent) {
        flow.add(event)
    }

    /**
     * Copies flow so that events added afterwards leave the returned event unchanged; all other
     * fields are passed by reference.
     */
    fun toSearchAnalyticsEvent(): SearchAnalyticsEvent {
        return SearchAnalyticsEvent(
            timestamp = this.timestamp,
            flow = this.flow.toList(),
            selectedResult = this.selectedResult,
            searchSessionId = this.searchSessionId,
            appSessionId = this.appSessionId,
            versionId = this.versionId,
            searchExitPoint = this.searchExitPoint,
            lastQuery = this.lastQuery,
            userLocation = this.userLocation
        )
    }
}
