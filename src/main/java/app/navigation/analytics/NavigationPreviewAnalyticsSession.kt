/*
 * Tracks one route-preview session. trackRoutesPreviewOpened draws a new session id and may emit a
 * routes-available event. trackRoutesPreviewAborted emits an abort event for the current id, and
 * endSession clears the id and timestamp. Every method returns early while enabled is false. Both
 * events need startTimestamp to hold a value, and this class itself sets it only to null.
 */
package app.navigation.analytics

import android.content.Context
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgnavigationservices.analytics.AnalyticRoute
import com.zendanex.msgnavigationservices.analytics.AnalyticsGpsPoint
import com.zendanex.msgnavigationservices.analytics.NavigationPreviewRoutesAvailable
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import com.zendanex.msgnavigationservices.entity.RoutePointsAndMls
import app.navigation.utils.NavigationUtils
import app.logging.AppLogger

class NavigationPreviewAnalyticsSession(appContext: Context) {
    val sessionIdProvider = SessionIdProvider(appContext)
    /**
     * The request time reported with both events. It is null until a caller sets it, and
     * endSession clears it again.
     */
    var startTimestamp: Long? = null
    var sessionId: String? = null

    var enabled = false

    @Synchronized
    fun endSession() {
        if (!enabled) return
        AppLogger.log(
            false,
            "analytics",
            "analyticsLog",
            "onNavigationPreviewFragmentDestroyed() "
        )
        sessionId = null
        startTimestamp = null
    }


    fun trackRoutesPreviewOpened(
        origin: GeoPoint?,
        destination: GeoPoint?,
        routes: List<NavigationRoute>
    ) {
        if (!enabled) return
        // A new id is drawn before the origin and destination are checked. Every enabled call
        // therefore advances the persisted trip counter, even when it emits nothing.
        sessionId = sessionIdProvider.nextSessionId()
        AppLogger.log(
            false,
            "analytics",
            "analyticsLog",
            "generateSessionId $sessionId"
        )
        val sid = sessionId
        val requestTimestamp = startTimestamp
        if (origin == null || destination == null) return
        if (sid != null && requestTimestamp != null) {
            val originPoint = AnalyticsGpsPoint.fromGeoPoint(origin!!)
            val destinationPoint = AnalyticsGpsPoint.fromGeoPoint(destination!!)
            val analyticRoutes = ArrayList<AnalyticRoute>()
            var index = 0
            var firstPoint: GeoPoint? = null
            var lastPoint: GeoPoint? = null
            for (route in routes) {
                // Routes are numbered from 1, including those without points
                index++
                val totalTravelTimeSeconds = route.totalTravelTimeSeconds
                val totalDistanceMeters = route.totalDistanceMeters
                val mls: RoutePointsAndMls = NavigationUtils.toRoutePoints(route.routeElements)
                if (mls.points.isNotEmpty()) {
                    val segmentIds = mls.microLevelSegments.map { it.id }
                    // Each route with points overwrites these, so they end up as the first and
                    // last points of the last such route.
                    firstPoint = mls.points.first()
                    lastPoint = mls.points.last()
                    analyticRoutes.add(AnalyticRoute(index, totalTravelTimeSeconds, totalDistanceMeters, segmentIds))
                }
            }
            // If no route had points, params stays empty and no event is logged.
            val params: Map<String, Any> =
                if (firstPoint != null && lastPoint != null && analyticRoutes.isNotEmpty()) {
                    val available = NavigationPreviewRoutesAvailable(
                        sid,
                        requestTimestamp,
                        originPoint,
                        destinationPoint,
                        AnalyticsGpsPoint.fromGeoPoint(firstPoint),
                        AnalyticsGpsPoint.fromGeoPoint(lastPoint),
                        analyticRoutes
                    )
                    mapOf("navigation_preview_routes_available_obj" to available)
                } else {
                    emptyMap()
                }
            if (params.isNotEmpty()) {
                NavigationAnalytics.logEvent("navigation.routes_preview_opened_event", params, System.currentTimeMillis())
            }
        }

    }

    fun trackRoutesPreviewAborted() {
        if (!enabled) return
        // The abort event needs both a session id and a start timestamp. After endSession neither
        // is set, so the method does nothing.
        sessionId?.let { sid ->
            val requestTimestamp = startTimestamp
            val cancellationTimestamp = System.currentTimeMillis()
            if (requestTimestamp != null) {
                NavigationAnalytics.logEvent(
                    "navigation.routes_preview_aborted_event",
                    mapOf(
                        "session_id" to sid,
                        "request_timestamp" to requestTimestamp,
                        "cancellation_timestamp" to cancellationTimestamp
                    ),
                    System.currentTimeMillis()
                )
            }
        }
    }
}
