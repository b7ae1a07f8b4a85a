/*
 * Analytics record of a route preview, which Gson writes under the snake_case keys given. It holds
 * the requested start and end points, where the returned routes actually start and end, the routes
 * offered and the request time. Only sessionId is a var, so it can be set after construction.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NavigationPreviewRoutesAvailable(
    @field:SerializedName("session_id")
    var sessionId: String,
    @field:SerializedName("request_timestamp")
    val requestTimestamp: Long,
    @field:SerializedName("request_start_point")
    val requestStartPoint: AnalyticsGpsPoint,
    @field:SerializedName("request_end_point")
    val requestEndPoint: AnalyticsGpsPoint,
    @field:SerializedName("route_start_point")
    val routeStartPoint: AnalyticsGpsPoint,
    @field:SerializedName("route_end_point")
    val routeEndPoint: AnalyticsGpsPoint,
    @field:SerializedName("routes")
    val routes: List<AnalyticRoute>,
)
