/*
 * Records the steps of one search session into a shared SearchAnalyticsEventShadow and reports the
 * session once it ends. Callers must set currentEvent first. Each addSearchFlowEvent call converts
 * destinations with DestinationMapper, appends a timestamped SearchAnalyticsFlowEvent, and, when
 * storage is set, re-saves the whole shadow under search_analytics_event_key. endSearchSession2
 * fills in the exit point, selection, last query and location, then logs
 * places.search_finished_event. It also deletes the stored copy and clears currentEvent, so later
 * steps are dropped until a new session is assigned.
 */
package com.zendanex.itraffic.msgplaces.analytics

import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.GeoPoint
import ui.LocationMapper
import app.location.LocationHolder
import app.logging.AppLogger
import app.search2.DestinationMapper
import app.search2.PreferencesCache
import app.analytics.AnalyticsTracker

object SearchAnalyticsManager {

    var lastQuery = ""
    /**
     * When null, sessions live only in memory: nothing is saved, and nothing is removed at the
     * end.
     */
    var storage: PreferencesCache<SearchAnalyticsEventShadow>? = null
    /**
     * The open session; while null, flow steps are discarded and endSearchSession2 returns early.
     */
    var currentEvent: SearchAnalyticsEventShadow? = null

    fun addSearchFlowEvent(
        searchText: String,
        searchResult: List<Destination>,
        onlineAvailable: Boolean?,
        eventType: SearchFlowEventType,
        selectedResult: Destination?,
    ) {
        AppLogger.log(true,
            "searchAnalytics",
            "searchAnalyticLog",
            "addSearchFlowEvent starting with eventType=$eventType (searchText=$searchText searchResult.size=${searchResult.size} onlineAvailable=$onlineAvailable) ")
        // Without an open session the step is logged and dropped; no new session is created here.
        val event =
            currentEvent
                ?: run {
        AppLogger.log(true,
                        "searchAnalytics",
                        "searchAnalyticLog",
                        "addSearchFlowEvent failed because searchAnalyticsEvent is null")
                    return
                }
        val selectedItem = selectedResult?.let { DestinationMapper.toSearchResult(it) }
        // A null onlineAvailable means the server state is unknown, so the status is left null
        // rather than guessed.
        val serverStatus = when (onlineAvailable) {
            true -> SearchFlowEventServerStatus.ONLINE
            false -> SearchFlowEventServerStatus.OFFLINE
            null -> null
        }
        val analyticsEvent = SearchAnalyticsFlowEvent(
            eventType = eventType,
            query = searchText,
            eventTimestamp = System.currentTimeMillis(),
            searchResults = searchResult.map { DestinationMapper.toSearchResult(it) },
            serverStatus = serverStatus,
            selectedItem = selectedItem,
        )
        event.addFlowEvent(analyticsEvent)
        // The full session is saved again after every step, under the same key that
        // endSearchSession2 removes.
        storage?.save(event, "search_analytics_event_key")
    }

    fun getLastQuery(event: SearchAnalyticsEventShadow) : String {
        // Picks the newest SEARCH_QUERY_ENTERED step, so the steps "ca", "caf" and then a button
        // click give "caf". With no such step the result is an empty string.
        val lastQuery = event.getFlowEvents().lastOrNull {
            it.eventType == SearchFlowEventType.SEARCH_QUERY_ENTERED
        }?.query ?: ""
        AppLogger.log(true,
            "searchAnalytics",
            "searchAnalyticLog",
            "getLastQuery will return $lastQuery")
        return lastQuery
    }

    /**
     * Each result list handed to the UI is recorded as an entered query with no selected item.
     */
    fun onSearchOperationResultSentToUi(
        searchResult: List<Destination>,
        onlineAvailable: Boolean?,
        searchText: String,
    ) {
        AppLogger.log(true,
            "searchAnalytics",
            "searchAnalyticLog",
            "onSearchOperationResultSentToUi starting")
        addSearchFlowEvent(
            searchText = searchText,
            searchResult = searchResult,
            onlineAvailable = onlineAvailable,
            eventType = SearchFlowEventType.SEARCH_QUERY_ENTERED,
            selectedResult = null,
        )
    }



    /**
     * Synchronized on the object so that a second concurrent call finds currentEvent already null
     * and returns, instead of reporting the same session twice.
     */
    @Synchronized
    fun endSearchSession2(
        exitPoint: SearchExitPoint,
        selectedResult: WainAnalyticsSearchResult?,
    ) {
        val event = currentEvent
        if (event == null) {
            AppLogger.log(true, "searchAnalytics",
            "searchAnalyticLog", "endSearchSession($exitPoint) will be ignored because searchAnalyticsEvent already null")
            return
        }

        AppLogger.log(true,
            "searchAnalytics",
            "searchAnalyticLog",
            "endSearchSession($exitPoint) will close current session and send the result to analytics engine")
        // An empty session is still reported; this check only logs it.
        if (event.getFlowEvents().isEmpty()) {
            AppLogger.log(true,
                "searchAnalytics",
                "searchAnalyticLog",
                "endSearchSession($exitPoint)will send an event with empty flow events list")
        }
        // With no known location, userLocation stays null in the report.
        val userLocation: GeoPoint? = LocationHolder.location?.let {
            LocationMapper.toGeoPoint(it)
        }

        event.searchExitPoint =exitPoint
        event.selectedResult = selectedResult
        event.lastQuery = getLastQuery(event)
        event.userLocation = userLocation?.let {
            SearchAnalyticsGpsPoint(
                lat = it.latitude,
                lng = it.longitude,
            )
        }

        // The fields above are set before the conversion so that the reported object carries them.
        val analyticsEvent = event.toSearchAnalyticsEvent()

        AnalyticsTracker.logEvent(
            "places.search_finished_event",
            mapOf(Pair("search_finished_obj", analyticsEvent)),
            System.currentTimeMillis())

        // The session is finished, so the persisted copy is no longer needed
        storage?.preferences?.edit()?.remove("search_analytics_event_key")?.apply()
        // Cleared last; any step added after this point is dropped until a new session is
        // assigned.
        currentEvent = null
    }
}
