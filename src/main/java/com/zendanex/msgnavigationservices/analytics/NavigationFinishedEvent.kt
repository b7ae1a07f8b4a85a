/*
 * Full record of one finished navigation session. It is built from the session's fixed start data:
 * the origin screen, the route, the start time and point, and an EstimatedVsActualDetails. The
 * remaining state is then filled in place: subTrips starts empty, diversionCount starts at zero
 * and completionStatus stays null until an outcome is set.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class NavigationFinishedEvent(version: Int, sessionId: String, comingFrom: ComingFrom, routeId: Int, timeWhenNavigationScreenStarted: Long, pointWhenNavigationScreenStarted: AnalyticsGpsPoint, estimatedVsActualDetails: EstimatedVsActualDetails) {
    /**
     * Serialized under the key versionCode, not version.
     */
    @SerializedName("versionCode")
    var version: Int = version

    @SerializedName("sessionId")
    var sessionId: String = sessionId

    @SerializedName("comingFrom")
    val comingFrom: ComingFrom = comingFrom

    @SerializedName("routeId")
    val routeId: Int = routeId

    @SerializedName("timeWhenNavigationScreenStarted")
    val timeWhenNavigationScreenStarted: Long = timeWhenNavigationScreenStarted

    @SerializedName("pointWhenNavigationScreenStarted")
    val pointWhenNavigationScreenStarted: AnalyticsGpsPoint = pointWhenNavigationScreenStarted

    @SerializedName("estimatedVsActualDetails")
    val estimatedVsActualDetails: EstimatedVsActualDetails = estimatedVsActualDetails

    /**
     * Created empty and exposed as a MutableList, so callers add SubTrip entries to it directly.
     */
    @SerializedName("subTrips")
    val subTrips: MutableList<SubTrip> = mutableListOf()

    @SerializedName("diversionCount")
    var diversionCount: Int = 0

    /**
     * Null until set; Gson by default omits it from the JSON while null.
     */
    @SerializedName("completionStatus")
    var completionStatus: CompletionStatus? = null

    override fun toString(): String {
        return "NavigationFinishedEvent(sessionId='$sessionId', comingFrom=$comingFrom, routeId=$routeId, timeWhenNavigationScreenStarted=$timeWhenNavigationScreenStarted, pointWhenNavigationScreenStarted=$pointWhenNavigationScreenStarted, estimatedVsActualDetails=$estimatedVsActualDetails, subTrips=$subTrips, completionStatus=$completionStatus)"
    }

}
