/*
 * Drives the consumer route preview screen: it picks source and destination through a location
 * selector activity, then starts navigation or opens a single-route preview for the selected
 * route. Two result launchers are registered in onCreate; initUi launches the destination one and
 * prepareNavigation the source one, so each result reaches its own handler. Both
 * registerResultCallback and startNavigation first empty the geometry paths of the selected route,
 * then build from the view model's source, destination, name and route. Map holders in
 * stopListeners are attached between onResume and onPause, and extra map layers are set up 500 ms
 * after the map loads.
 */
package app.navigation2

import com.zendanex.itraffic.utils.DialogUtils

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.AnalyticsTracker
import app.maplayers2.MapFragmentHolder
import app.map.model2.MapLoadedEvent
import app.navigation.analytics.NavigationAnalytics
import app.navigation.preview.NavigationPreviewFragment
import app.util.AppUtils
import com.zendanex.itraffic.ui.activities.ConsumerSingleRoutePreviewActivity
import com.zendanex.itraffic.ui.activities.NavigationLocationSelectorActivity
import com.zendanex.itraffic.utils.NavigationStartHelper
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.itraffic.utils.PreferredRoute

class ConsumerNavigationPreviewFragment : NavigationPreviewFragment() {
    /**
     * Set in onCreate; initUi and prepareNavigation throw if called before that.
     */
    lateinit var sourceSelectorResultLauncher: ActivityResultLauncher<Intent>
    lateinit var destinationSelectorResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Created in onCreate and cleaned up in onDestroy; callers use safe calls, so navigation
     * quietly does nothing while it is null.
     */
    var navigationStartHelper: NavigationStartHelper? = null
    /**
     * Attached in onResume and detached in onPause, so each holder is active only while the
     * fragment is resumed.
     */
    val stopListeners = mutableListOf<MapFragmentHolder>()

    /**
     * Clears the geometry path from all route elements of the selected route.
     */
    fun clearRouteGeometry() {
        // Indexes routes by selectedRouteIndex, so an empty route list or out-of-range index
        // throws IndexOutOfBoundsException.
        val selectedRoute = viewModel.routes[viewModel.selectedRouteIndex]
        for (routeElement in selectedRoute.getRouteElements()) {
            // Both the geo part and its path are checked for null, because elements without
            // geometry are skipped rather than failing.
            if (routeElement.getRouteElementGeoPart() != null &&
                routeElement.getRouteElementGeoPart().getGeomPath() != null
            ) {
                // Clears the list in place on the route object held by the view model, so the
                // route later handed to the helper or the intent carries empty geometry paths.
                routeElement.getRouteElementGeoPart().getGeomPath().clear()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started; the source and destination results go to separate
        // handlers.
        sourceSelectorResultLauncher =
            registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult(),
                SourceResultHandler(this),
            )
        destinationSelectorResultLauncher =
            registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultHandler(this),
            )
        navigationStartHelper = NavigationStartHelper(this)
    }

    /**
     * Unregisters from the bus and cleans up the helper before super.onDestroy, then dismisses any
     * open progress dialog and flags any pending route request as cancelled.
     */
    override fun onDestroy() {
        AppUtils.unregisterBus(this)
        navigationStartHelper?.cleanup()

        super.onDestroy()

        val progressDialog = dialog
        if (progressDialog != null) {
            DialogUtils.dismissDialog(progressDialog)
        }
        viewModel.routeRequest?.cancelled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        for (mapFragmentHolder in stopListeners) {
            mapFragmentHolder.javaClass
        }
    }

    override fun onResume() {
        super.onResume()
        for (listener in stopListeners) {
            listener.attach()
        }
    }

    override fun onPause() {
        super.onPause()
        for (listener in stopListeners) {
            listener.detach()
        }
    }

    override fun getPreviewLayerIds(): List<String> {
        // Keeps the base class's preview layers and appends the crowd source layer id after them.
        return super.getPreviewLayerIds() + listOf("CROWD_SOURCE_MAP_LAYER_ID")
    }

    override fun registerResultCallback(launcher: ActivityResultLauncher<Intent>?) {
        clearRouteGeometry()
        // The index is the zero-based position in routes, so picking the second of three routes
        // logs index 1 and total 3.
        val routeIndex = viewModel.selectedRouteIndex
        val totalRoutes = viewModel.routes.size
        val analyticsTracker = AnalyticsTracker
        val analyticsParams =
            mapOf<String, Any?>(
                "index" to routeIndex,
                "total" to totalRoutes
            )
        analyticsTracker.logEvent(
            "selected_route_from_navigation_preview",
            analyticsParams,
            System.currentTimeMillis()
        )
        // Navigation starts only when the helper exists; the analytics event above is logged
        // either way.
        val helper = navigationStartHelper
        if (helper != null) {
            val sourcePoint = viewModel.sourceLocation
            val destinationPoint = viewModel.destinationLocation
            val destinationName = viewModel.destinationAddress
            val chosenRouteIndex = viewModel.selectedRouteIndex
            val timeSeconds = viewModel.defaultUnit
            val selectedRoute = viewModel.routes[viewModel.selectedRouteIndex]
            // Builds PreferredRoute from the chosen index, the view model's defaultUnit, the
            // selected route and the current preview analytics session id, and passes the caller's
            // launcher through.
            helper.startNavigationToPoint(
                sourcePoint,
                destinationPoint,
                destinationName,
                PreferredRoute(
                    chosenRouteIndex,
                    timeSeconds,
                    selectedRoute,
                    NavigationAnalytics.navigationPreviewAnalyticsSession.sessionId
                ),
                launcher
            )
        }
    }

    override fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
        super.onMapLoaded(mapLoadedSuccessfullyEvent)
        // A Handler on the main looper runs MapLayerSetupRunnable on the UI thread 500 ms after
        // the base class has handled the map-loaded event.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            MapLayerSetupRunnable(this),
            500L,
        )
    }


    /**
     * Opens the location selector through the destination launcher, so its result goes to
     * ActivityResultHandler; the launch options are null.
     */
    override fun initUi() {
        destinationSelectorResultLauncher.launch(
            Intent(
                requireContext(),
                NavigationLocationSelectorActivity::class.java
            ),
            null
        )
    }

    /**
     * Opens the same selector activity through the source launcher, so its result goes to
     * SourceResultHandler instead.
     */
    override fun prepareNavigation() {
        sourceSelectorResultLauncher.launch(
            Intent(
                requireContext(),
                NavigationLocationSelectorActivity::class.java
            ),
            null
        )
    }

    /**
     * Opens the single route preview for the currently selected route, after clearing the
     * geometry path from its route elements.
     */
    override fun startNavigation() {
        clearRouteGeometry()
        // run executes only when the helper is non-null, and the intent is built only if
        // activityRef yields an activity; otherwise nothing is launched.
        navigationStartHelper?.run {
            val sourcePoint = viewModel.sourceLocation
            val destinationPoint = viewModel.destinationLocation
            val destinationName = viewModel.destinationAddress
            val selectedRoute = viewModel.routes[viewModel.selectedRouteIndex]

            activityRef.get()?.let { activity ->
                val language = NavigationUtils.getMapLanguageForLocale()
                val intent = Intent(activity, ConsumerSingleRoutePreviewActivity::class.java)
                intent.putExtra("destinationPointLatLngParam", destinationPoint)
                intent.putExtra("destinationNameParam", destinationName)
                intent.putExtra("sourcePointLocationParam", sourcePoint)
                intent.putExtra("navigationRout", selectedRoute)
                intent.putExtra("NAVIGATION_LANGUAGE_KEY", language)
                activity.startActivity(intent)
            }
        }
    }
}
