/*
 * Hosts the consumer navigation fragment and coordinates the screen-wide flags around it. onCreate
 * reads the route, endpoints, language, algorithm and session data from the intent, or from saved
 * state after recreation. It then marks navigation as active for location services and the event
 * helper, and adds or restores the fragment. onSaveInstanceState writes the same keys that
 * onCreate reads back. onDestroy stops the navigation session and undoes the flags. Back presses
 * first clear any selection in the fragment, and only two presses within three seconds post the
 * exit event.
 */
package com.zendanex.itraffic.ui.activities

import app.eventutil.EventHelper
import app.analytics.AnalyticsTracker
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.map.ui.BaseActivity
import app.map.ui.MultiCallback
import com.zendanex.itraffic.R
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.location.LocationServicesStateManager
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.navigationnotification.NavigationNotificationStatus
import com.zendanex.itraffic.utils.ActivityMessage
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import com.zendanex.msgnavigationservices.entity.RoutAlgorithm
import app.descriptors.ComparisonUtils
import util.CoordinateListFactory
import exitevents.PersonalizationApi
import app.navigation.preview.NavigationMapFragment.Companion.addNavigationFragment
import app.logging.AppLogger
import app.navigation2.ConsumerNavigationFragment
import app.tasks.NavigationSessionManager
import org.greenrobot.eventbus.EventBus
import prayer.PrayerTimes

open class ConsumerNavigationActivity : BaseActivity() {

    /**
     * Handles the press-again-to-exit prompt
     */
    private lateinit var backPressHandler: ActivityMessage

    /**
     * The source point of the route to be navigated
     */
    private var sourcePoint: LatLng? = null

    /**
     * The destination point of the route to be navigated
     */
    private var destinationPoint: LatLng? = null

    /**
     * The navigation route to be navigated
     */
    private var navigationRoute: NavigationRoute? = null

    /**
     * Current map language
     */
    private var mapLanguage: MapLanguage? = null
    /**
     * Restored from extras or saved state and written back on save. They are not otherwise read in
     * this class.
     */
    private var deviceId: String? = null
    private var routeAlgorithm: RoutAlgorithm? = null

    /**
     * Whether night mode applies when the navigation fragment is added
     */
    private val nightMode: Boolean = PrayerTimes.isNightModeApplicable()

    /**
     * The navigation fragment to be used
     */
    private lateinit var navigationFragment: ConsumerNavigationFragment

    private var previewRouteIndex = 0

    /**
     * Starts as the current timestamp and is replaced by the extra when one is present.
     */
    private var previewRequestTimestamp = CoordinateListFactory.currentTimestamp()

    private var sessionId: String? = null

    override fun hasNavigationBar(): Boolean {
        return false
    }

    override fun onBackPressed() {
        with(navigationFragment) {
            // A selected crowd report or a visible, non-dismissed navigation notification takes
            // priority. The back press only clears that selection and does not count toward
            // exiting.
            if (crowdReportSelected || (navigationPresenter != null && navigationPresenter?.status != NavigationNotificationStatus.DISMISSED)) {
                clearSelection()
            } else {
                with(backPressHandler) {
                    // Example: a press at t=0 shows the toast and records the time. A press at
                    // t=2000 ms posts the exit event. A press at t=4000 ms instead resets the
                    // state and shows the toast again.
                    if (System.currentTimeMillis() - timestamp > 3000) {
                        dismissed = false
                    }
                    if (dismissed) {
                        // Throws if the handler has no callback. The owner is cast to this
                        // activity, but the event is posted to the default EventBus.
                        with(callback!!.owner as ConsumerNavigationActivity) {
                            with(EventBus.getDefault()) {
                                val event = PersonalizationApi()
                                post(event)
                            }
                        }
                    } else {
                        // Records the first press, so the next one within three seconds counts as
                        // a confirmation.
                        timestamp = System.currentTimeMillis()
                        dismissed = true
                        Toast.makeText(
                            activity,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
            }
            Configuration.ORIENTATION_PORTRAIT -> {
            }
            Configuration.ORIENTATION_UNDEFINED -> {
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

            // record the navigation screen breadcrumb
            BreadcrumbTracker.logScreen(Breadcrumbs.NAVIGATION_SCREEN)

            ComparisonUtils.isNavigationScreenVisible = true
            super.onCreate(savedInstanceState)

            // set the content view for the activity
            setContentView(R.layout.activity_consumer_navigation)
            var intentExtras: Bundle? = null

            try {
                // After recreation, the saved bundle replaces the intent. This works because
                // onSaveInstanceState stores the same keys.
                intentExtras = if (savedInstanceState == null) intent.extras else savedInstanceState
                if (intentExtras != null) {
                    // If a cast or lookup throws, the empty catch leaves the fields after that
                    // point at their defaults. The fields already read keep their values.
                    destinationPoint = intentExtras.getSerializable("destinationPointLatLngParam") as LatLng?
                    sourcePoint = intentExtras.getSerializable("sourcePointLocationParam") as LatLng?
                    navigationRoute =
                        intentExtras.getSerializable("navigationRout") as NavigationRoute?
                    mapLanguage =
                        intentExtras.getSerializable("NAVIGATION_LANGUAGE_KEY") as MapLanguage?
                    deviceId = intentExtras.getString("NAVIGATION_DEVICE_ID_KEY")
                    routeAlgorithm =
                        intentExtras.getSerializable("navigationAlgorithm") as RoutAlgorithm?
                    previewRouteIndex =
                        intentExtras.getInt("NAVIGATION_PREVIEW_ROUTE_INDEX_KEY", 0)
                    // When no timestamp was passed, the current timestamp is used as the default.
                    previewRequestTimestamp =
                        intentExtras.getInt("NAVIGATION_PREVIEW_REQUEST_TIMESTAMP_KEY", CoordinateListFactory.currentTimestamp())
                    sessionId = intentExtras.getString("NAVIGATION_SESSION_ID_KEY")
                }
            } catch (crashException: Exception) {
            }

            // got the extra values - create the back press handler
            backPressHandler = ActivityMessage(
                this,
                getString(R.string.exit_navigation_dialog_text),
                MultiCallback(this)
            )

            AppLogger.log(
                false,
                "location",
                "locationLog",
                "LocationServicesStateManager calling evaluateLocationServicesStatus from onNavigationScreenCreated"
            )
            // The flag must be set before the status is re-evaluated, so the evaluation sees the
            // navigation screen as active.
            LocationServicesStateManager.navigationScreenActive = true
            LocationServicesStateManager.evaluateLocationServicesStatus()
            EventHelper.manualAlertActive = true
            // requires the helper's application context to be initialized
            EventHelper.applicationContext
            // The manual alert flag is set first, so the update uses the new value. onDestroy
            // repeats this sequence with false.
            EventHelper.updateSeldaBexState()

            // force a left-to-right layout direction
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            // On a fresh start the fragment is created and added. After recreation it is fetched
            // by tag, and the cast throws if no fragment carries "navigation fragment".
            synchronized(this) {
                if (savedInstanceState == null) {
                    // create the fragment and pass nightMode boolean
                    // to add the appropriate fragment to be used
                    navigationFragment = ConsumerNavigationFragment()
                    addNavigationFragment(this, navigationFragment, nightMode)
                } else {
                    // restore the navigation fragment
                    navigationFragment =
                        supportFragmentManager.findFragmentByTag("navigation fragment") as ConsumerNavigationFragment
                }
            }
            // Calls isNightModeApplicable again rather than using nightMode, so the mode logged is
            // the value at this moment.
            AnalyticsTracker.trackEvent(
                "navigation_opened_in_display_mode",
                mapOf(
                    "mode" to if (PrayerTimes.isNightModeApplicable()) "NIGHT" else "DAY"
                ),
                System.currentTimeMillis()
            )
        }

    public override fun onDestroy() {
        // The navigation session is stopped first. The flags are then reverted in the same order
        // onCreate set them, and super.onDestroy runs last.
        NavigationSessionManager.getInstance(applicationContext).stop2()
        AppLogger.log(
            false,
            "location",
            "locationLog",
            "LocationServicesStateManager calling evaluateLocationServicesStatus from onNavigationScreenDestroyed"
        )
        LocationServicesStateManager.navigationScreenActive = false
        LocationServicesStateManager.evaluateLocationServicesStatus()
        EventHelper.manualAlertActive = false
        // requires the helper's application context to be initialized
        EventHelper.applicationContext
        EventHelper.updateSeldaBexState()
        ComparisonUtils.isNavigationScreenVisible = false
        super.onDestroy()
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // save the source location
            outState.putSerializable("sourcePointLocationParam", sourcePoint)

            // save the destination location
            outState.putSerializable("destinationPointLatLngParam", destinationPoint)

            // save the passed navigation route
            outState.putSerializable("navigationRout", navigationRoute)

            // save the passed map language
            outState.putSerializable("NAVIGATION_LANGUAGE_KEY", mapLanguage)

            // save the current device id
            outState.putSerializable("NAVIGATION_DEVICE_ID_KEY", deviceId)

            // save the current algorithm
            outState.putSerializable("navigationAlgorithm", routeAlgorithm)
            // The index, timestamp and session id are saved so that a recreated screen keeps the
            // same preview request.
            outState.putInt("NAVIGATION_PREVIEW_ROUTE_INDEX_KEY", previewRouteIndex)
            outState.putInt("NAVIGATION_PREVIEW_REQUEST_TIMESTAMP_KEY", previewRequestTimestamp)
            outState.putString("NAVIGATION_SESSION_ID_KEY", sessionId)
        } catch (ex: Exception) {
        }
    }
}
