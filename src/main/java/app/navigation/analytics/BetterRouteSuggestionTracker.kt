/*
 * Fills in a pending better-route suggestion record with where, when and how fast the user
 * responded, then emits it as an analytics event. Callers store the record in betterRouteSuggested
 * first, and trackUserAction then changes that record in place. The enabled flag is not read here.
 */
package app.navigation.analytics

import com.zendanex.msgnavigationservices.analytics.BetterRouteSuggested
import com.zendanex.msgnavigationservices.analytics.BetterRouteSuggestedUserAction
import app.logging.AppLogger
import app.location.LocationHolder

class BetterRouteSuggestionTracker {

    var enabled = false

    var betterRouteSuggested: BetterRouteSuggested? = null

    fun trackUserAction(action: BetterRouteSuggestedUserAction) {
        // With no known location the method returns at once, so it neither fills the record nor
        // logs anything.
        val lastLocation = LocationHolder.location ?: return

        betterRouteSuggested?.actionPlaceLatitude = lastLocation.latitude
        betterRouteSuggested?.actionPlaceLongitude = lastLocation.longitude
        // The speed is multiplied by 3.64 and then truncated. For example, 10 becomes 36.4 and
        // then 36.
        betterRouteSuggested?.actionPlaceSpeed =
            (lastLocation.speed * 3.64f).toDouble().toInt()
        betterRouteSuggested?.actionPlaceTimestampMillis = System.currentTimeMillis()
        betterRouteSuggested?.action = action
        AppLogger.log(
            false,
            "navAnalytics",
            "navAnalyticsLog",
            "brat NavigationAnalyticsCollector.onAlternativeRouteSuggestionScenarioFinished"
        )
        // The record is read once into a local, so the null check and the logged event use the
        // same object.
        val suggested = betterRouteSuggested
        AppLogger.log(
            false,
            "analytics",
            "analyticsLog",
            "BETTER_ROUTE_SUGGESTED_EVENT will be pushed from nav module with objct betterRouteSuggested=$suggested"
        )
        if (suggested != null) {
            NavigationAnalytics.logEvent(
                "navigation.better_route_suggested_event",
                mapOf("better_route_suggested_obj" to suggested), System.currentTimeMillis()
            )
        }
    }



}
