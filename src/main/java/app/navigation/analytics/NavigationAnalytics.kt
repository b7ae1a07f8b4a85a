/*
 * A singleton analytics module that owns the navigation session manager, the preview session and
 * the orientation and better-route trackers. init must run before start or any tracker access,
 * because the lateinit properties are assigned only there. start then switches each part on.
 */
package app.navigation.analytics

import android.content.Context
import com.zendanex.msgnavigationservices.analytics.AnalyticsEvents
import com.zendanex.msgnavigationservices.analytics.NavigationDisplayType
import app.analytics.events.AnalyticsModule

object NavigationAnalytics : AnalyticsModule() {


    lateinit var navigationAnalyticsSessionManager: NavigationAnalyticsSessionManager


    lateinit var navigationPreviewAnalyticsSession: NavigationPreviewAnalyticsSession


    lateinit var navigationDisplayTracker: DisplayOrientationTracker

    lateinit var betterRouteAnalyticsTracker: BetterRouteSuggestionTracker

    @JvmField
    val analyticsCollector = AnalyticsEvents()

    override fun init(appContext: Context, deviceName: String?) {
        navigationAnalyticsSessionManager = NavigationAnalyticsSessionManager(appContext, deviceName)
        navigationPreviewAnalyticsSession = NavigationPreviewAnalyticsSession(appContext)
        navigationDisplayTracker = DisplayOrientationTracker().apply {
            // Both orientations start at zero, so the !! lookup in setOrientation finds an entry
            // for either one.
            durationsByOrientation = linkedMapOf(
                NavigationDisplayType.PORTRAIT to 0L,
                NavigationDisplayType.LANDSCAPE to 0L
            )
        }
        betterRouteAnalyticsTracker = BetterRouteSuggestionTracker()
    }


    override fun start() {
        // start only sets flags. Durations, session ids and pending records kept from earlier use
        // are not reset.
        enabled = true
        navigationAnalyticsSessionManager.navigating = true
        navigationPreviewAnalyticsSession.enabled  = true
        navigationDisplayTracker.enabled  = true
        betterRouteAnalyticsTracker.enabled  = true
    }
}
