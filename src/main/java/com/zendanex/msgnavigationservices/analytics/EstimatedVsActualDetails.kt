/*
 * Pairs a route's planned figures with what was actually travelled, for Gson serialization. The
 * constructor fills the request and route endpoints, startTime, actualStartPoint,
 * estimatedDistance and initialEstimatedEta. actualDistance, endTime and actualEndPoint start null
 * and are set later through their var properties. Gson by default leaves null fields out, so JSON
 * written before they are set lacks those keys.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class EstimatedVsActualDetails(requestStartPoint: AnalyticsGpsPoint?, requestEndPoint: AnalyticsGpsPoint?, routeStartPoint: AnalyticsGpsPoint?, routeEndPoint: AnalyticsGpsPoint?, startTime: Long?, actualStartPoint: AnalyticsGpsPoint?, estimatedDistance: Int?, initialEstimatedEta: Int?) {
    @SerializedName("requestStartPoint")
    var requestStartPoint: AnalyticsGpsPoint? = requestStartPoint

    @SerializedName("requestEndPoint")
    var requestEndPoint: AnalyticsGpsPoint? = requestEndPoint

    @SerializedName("routeStartPoint")
    var routeStartPoint: AnalyticsGpsPoint? = routeStartPoint

    @SerializedName("routeEndPoint")
    var routeEndPoint: AnalyticsGpsPoint? = routeEndPoint

    @SerializedName("startTime")
    var startTime: Long? = startTime

    @SerializedName("actualStartPoint")
    var actualStartPoint: AnalyticsGpsPoint? = actualStartPoint

    @SerializedName("estimatedDistance")
    var estimatedDistance: Int? = estimatedDistance

    @SerializedName("initialEstimatedEta")
    var initialEstimatedEta: Int? = initialEstimatedEta

    /**
     * Stays null until the measured distance is assigned after construction.
     */
    @SerializedName("actualDistance")
    var actualDistance: Int? = null

    @SerializedName("endTime")
    var endTime: Long? = null

    @SerializedName("actualEndPoint")
    var actualEndPoint: AnalyticsGpsPoint? = null

    /**
     * Only for debug text, since Gson reads the fields, not this string; note that it prints
     * actualStartPoint under the label startPoint.
     */
    override fun toString(): String {
        return "EstimatedVsActualDetails(requestStartPoint=$requestStartPoint, requestEndPoint=$requestEndPoint, routeStartPoint=$routeStartPoint, routeEndPoint=$routeEndPoint, startTime=$startTime, startPoint=$actualStartPoint, estimatedDistance=$estimatedDistance, initialEstimatedEta=$initialEstimatedEta, actualDistance=$actualDistance, endTime=$endTime, actualEndPoint=$actualEndPoint)"
    }

}
