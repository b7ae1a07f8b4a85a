/*
 * Starts the app's routing screens for a destination or point. Each start method builds an Intent,
 * stores it in pendingIntent and, except for stadium navigation, passes control to
 * checkLocationThenStart. With location access the intent launches at once. Without it, a snackbar
 * is shown whose action registers this helper on EventBus and asks the permission manager to check
 * the location service; the first LocationReceivedEvent then launches the stored intent. The build
 * methods set targetedAction, which launchPendingIntent reads to send navigation to Android Auto
 * when a car is connected. The activity is held weakly, so most calls return quietly once it is
 * gone.
 */
package com.zendanex.itraffic.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsTracker
import androidauto2.AndroidAutoBridge
import app.map.ui.BaseActivity
import app.location.events.LocationReceivedEvent
import app.util.AppUtils
import app.snackbar2.NavigationDebugLog
import app.snackbar2.SnackbarManager
import permissions.PermissionManager
import app.parking.ParkingGeoFence
import dralelia.DraleLiaSummary
import app.stadium.model.Coordinate
import app.stadium.model.Geofence
import app.stadium.model.StadiumInfo
import app.location.LocationHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.zendanex.itraffic.R
import com.zendanex.itraffic.guidance.GuidanceActivity
import com.zendanex.itraffic.ui.activities.ConsumerNavigationActivity
import com.zendanex.itraffic.ui.activities.NavigationPreviewActivity
import com.zendanex.itraffic.worldcup.data.ParkingType
import com.zendanex.itraffic.worldcup.ui.activities.StadiumNavigationActivity
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import com.zendanex.msgnavigationservices.entity.RoutAlgorithm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.hasLocationAccess
import java.lang.ref.WeakReference
import java.util.ArrayList

class NavigationStartHelper {

    /**
     * Shows the location request prompt from checkLocationThenStart; cleanup dismisses it.
     */
    val notifier: SnackbarManager = SnackbarManager()
    /**
     * Built from the activity or fragment given to the constructor. It is used only by the
     * snackbar action, to ask for the location service.
     */
    val locator: PermissionManager
    /**
     * Set by buildPreviewIntent and buildNavigationIntent. launchPendingIntent takes the Android
     * Auto path only when this is NAVIGATION.
     */
    var targetedAction: TargetedAction = TargetedAction.NAVIGATION_PREVIEW
    /**
     * The intent waiting to launch. Every start method overwrites it, so only the most recent
     * request runs when a location event arrives.
     */
    var pendingIntent: Intent? = null
    var dialog: MaterialDialog? = null
    /**
     * Optional launcher for the next launch. launchPendingIntent uses it once and then clears it,
     * falling back to startActivity.
     */
    var intentLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * A weak reference, so a helper kept alive by a callback or by the bus does not keep a
     * finished activity in memory.
     */
    val activityRef: WeakReference<Activity>

    constructor(activity: BaseActivity) {
        activityRef = WeakReference<Activity>(activity)
        locator = PermissionManager(activity)
    }
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so only
     * construct from an attached fragment.
     */
    constructor(fragment: Fragment) {
        activityRef = WeakReference(fragment.requireActivity())
        locator = PermissionManager(fragment)
    }

    enum class TargetedAction { NAVIGATION, NAVIGATION_PREVIEW }

    fun cleanup() {
        DialogUtils.dismissDialog(dialog)
        notifier.dismiss()
        // The check is needed because registration only happens after the user taps the snackbar
        // action.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Sends the go-tap analytics, then starts turn-by-turn navigation from the current position
     * (null source) to the destination's point, using its localized name. No launcher is passed,
     * so any stored launcher is cleared.
     */
    fun startNavigation(destination: Destination) {
        NavigationDebugLog.log("NavigationStartHelper startNavigation with destination name=" + destination.localizedName);
        //analytics
        val analyticsTracker = AnalyticsTracker
        analyticsTracker.trackEvent(
            eventCategory = "tap_on_go",
            eventParams = AnalyticsParams.destinationParams(destination),
            System.currentTimeMillis())
        analyticsTracker.trackEvent(
            eventCategory = "navigation_initiation_location",
            eventParams = mapOf("place" to "go"),
            System.currentTimeMillis())

        // An extra event is sent only for DraleLiaSummary originals, carrying the destination id
        // and localized name.
        if (destination.originalIdentifiable is DraleLiaSummary) {
            val stringNav = destination.localizedName
            analyticsTracker.trackDraleLiaNavigate(
                poiId = destination.destinationId,
                poiName = stringNav)
        }

        val c = destination.location.asLatLng()
        startNavigationToPoint(
            sourcePointLocationParam = null,
            destinationPointLatLngParam = c,
            destinationNameParam = destination.localizedName
        )
    }

    /**
     * Opens the route preview, not navigation. Nothing happens when the activity is gone or the
     * destination is null.
     */
    fun startDirections(destination: Destination?) {
        val activityContext = activityRef.get() ?: return
        if (destination == null) return
        val context = activityRef.get()
        // Dropped destinations get the generic directions label; all others show their own
        // localized name.
        val sourceDestinationName = if (context == null)
            ""
        else if (destination.destinationType == DestinationType.DROPPED)
            context.getString(R.string.label_directions_to_destination_without_title)
        else
            destination.localizedName

        val source = activityContext.getString(R.string.title_start_routing)
        val l = LocationHolder.location
        // Bearing is passed only when the last known fix has one; otherwise the preview gets null.
        val bearing = if (l != null && l.hasBearing()) LocationHolder.location?.bearing else null
        val c = destination.location.asLatLng()
        // The source location is null and its label is the start-routing title. Building sets
        // targetedAction to NAVIGATION_PREVIEW, so this request never goes to Android Auto.
        pendingIntent = buildPreviewIntent(
            null,
            c,
            source,
            sourceDestinationName,
            bearing)

        //analytics
        val analyticsTracker = AnalyticsTracker
        analyticsTracker.trackEvent("tap_on_directions", AnalyticsParams.destinationParams(destination), System.currentTimeMillis())
        analyticsTracker.trackEvent("navigation_initiation_location", mapOf("place" to "directions"), System.currentTimeMillis())
        if (destination.originalIdentifiable is DraleLiaSummary) {
            val stringDir = destination.localizedName
            analyticsTracker.trackDraleLiaNavigate(
                poiId = destination.destinationId,
                poiName = stringDir)
        }

        // Analytics are sent before the location check, so they are recorded even if the user
        // never grants location.
        checkLocationThenStart()
    }

    /**
     * Builds a ConsumerNavigationActivity intent that carries any route chosen in preview. It
     * stores the caller's launcher (or null) for launchPendingIntent, then launches once location
     * is available.
     */
    fun startNavigationToPoint(sourcePointLocationParam: LatLng?, destinationPointLatLngParam: LatLng?, destinationNameParam: String?,
        routeSelectedInPreview: PreferredRoute? = null, intentLauncher: ActivityResultLauncher<Intent>? = null) {
        NavigationDebugLog.log("NavigationStartHelper startNavigation with raw location " + destinationPointLatLngParam);
        // Throws NullPointerException when the destination is null, before any intent is built.
        // The car side is told about navigation before the location check passes.
        AndroidAutoBridge.notifyCarNavigationStarted(destinationPointLatLngParam!!,destinationNameParam)
        pendingIntent = buildNavigationIntent(
            ConsumerNavigationActivity::class.java,
            sourcePointLocationParam,
            destinationPointLatLngParam,
            routeSelectedInPreview)
        this.intentLauncher = intentLauncher
        checkLocationThenStart()
    }

    /**
     * Packs the destination, name, icon id and indoor flag as extras for GuidanceActivity; null
     * values are stored as null extras.
     */
    fun startGuidance(destination: LatLng, destinationIcon: Int?, destinationNameParam: String?, destinationIsIndoor: Boolean?) {
        val activityContext = activityRef.get() ?: return
        val intent = Intent(activityContext, GuidanceActivity::class.java).apply {
            putExtra("DESTINATION_KEY", destination)
            putExtra("DESTINATION_NAME", destinationNameParam)
            putExtra("DESTINATION_ICON_KEY", destinationIcon)
            putExtra("DESTINATION_INDOOR_KEY", destinationIsIndoor)
        }
        pendingIntent = intent
        checkLocationThenStart()
    }

    /**
     * Launches StadiumNavigationActivity immediately, with no location check and no Android Auto
     * routing. The launcher argument is used directly, not stored.
     */
    fun startStadiumNavigation(sourcePointLocationParam: LatLng?, parkingName: String, parkingGeofence: ArrayList<Coordinate>?, routeSelectedInPreview: PreferredRoute? = null, intentLauncher: ActivityResultLauncher<Intent>? = null) {
        NavigationDebugLog.log("NavigationStartHelper startNavigationToStadium with  intentLauncher==null ? " + (intentLauncher == null));
        pendingIntent = buildNavigationIntent(StadiumNavigationActivity::class.java, null, sourcePointLocationParam, routeSelectedInPreview)
        // Parking border points travel as the ArrayList extra under border_points_key; a null list
        // is stored as null.
        pendingIntent?.putExtra("border_points_key",parkingGeofence)
        pendingIntent?.putExtra("parking_name_key",parkingName)
        // Throws NullPointerException when sourcePointLocationParam is null. This happens after
        // the intent is built but before it is launched.
        AndroidAutoBridge.notifyCarNavigationStarted(sourcePointLocationParam!!,parkingName)
        // pendingIntent is null only when the activity was gone during building; in that case
        // nothing launches.
        if (intentLauncher != null) {
            pendingIntent?.let { intent -> intentLauncher.launch(intent) }
        } else {
            pendingIntent?.let { intent -> activityRef.get()?.startActivity(intent) }
        }
    }

    /**
     * Prepares the stadium route preview. The stadium id, parking type and, when present, the
     * geofences are added to the preview intent before the usual location check.
     */
    fun startStadiumPreview(stadiumInfo: StadiumInfo, stadiumGeofence: List<Geofence>?, parkingType: ParkingType) {
        val activityContext = activityRef.get() ?: return
        val source = activityContext.getString(R.string.title_start_routing)
        val l = LocationHolder.location
        val bearing = if (l != null && l.hasBearing()) LocationHolder.location?.bearing else null
        pendingIntent = buildPreviewIntent(
            null,
             stadiumInfo.location.toEntity(),
            source,
            stadiumInfo.name,
            bearing)
        pendingIntent?.putExtra("NAVIGATION_STADIUM_ID_KEY",stadiumInfo.id)
        pendingIntent?.putExtra("NAVIGATION_STADIUM_PARKING_KEY", parkingType)
        if(stadiumGeofence != null) {
            // The geofences are sent as a single JSON string of a ParkingGeoFence wrapper, not as
            // objects.
            pendingIntent?.putExtra("NAVIGATION_STADIUM_PARKING_GEOFENCES_KEY", Gson().toJson(ParkingGeoFence(stadiumGeofence)))
        }
        checkLocationThenStart()
    }

    /**
     * Returns null when the activity is gone, leaving targetedAction unchanged. Otherwise it marks
     * the pending action as a preview.
     */
    fun buildPreviewIntent(sourcePointLocationParam: LatLng?, destinationPointLatLngParam: LatLng, sourceNameParam: String?, destinationNameParam: String?, bearing: Float?): Intent? {
        val activityContext = activityRef.get() ?: return null
        val navigationIntent = Intent(activityContext, NavigationPreviewActivity::class.java)
        val mapLanguage = NavigationUtils.getMapLanguageForLocale()
        navigationIntent.putExtra("destinationPointLatLngParam", destinationPointLatLngParam)
        navigationIntent.putExtra("NAVIGATION_LANGUAGE_KEY", mapLanguage)
        navigationIntent.putExtra("destinationNameParam", destinationNameParam)
        navigationIntent.putExtra("sourcePointLocationParam", sourcePointLocationParam)
        navigationIntent.putExtra("sourceNameParam", sourceNameParam)
        navigationIntent.putExtra("BEARING", bearing)
        targetedAction = TargetedAction.NAVIGATION_PREVIEW
        return navigationIntent
    }

    /**
     * Collects the routing extras for a navigation screen. Without a PreferredRoute, the index,
     * route, timestamp and session id extras are all null. Returns null, without changing
     * targetedAction, when the activity is gone.
     */
    fun buildNavigationIntent(activityClass: Class<*>, sourcePointLocationParam: LatLng?, destinationPointLatLngParam: LatLng?, previewResult: PreferredRoute? = null): Intent? {
        val activityContext = activityRef.get() ?: return null
        val navigationIntent = Intent(activityContext, activityClass)
        // The routing policy is always QUICKEST; it is not taken from the preview result.
        val selectedRoutingPolicyType = RoutAlgorithm.QUICKEST
        val deviceId = AppUtils.hashWithDeviceId("TM")
        val mapLanguage = NavigationUtils.getMapLanguageForLocale()
        val selectedPreviewedRouteIndex = previewResult?.selectedRouteIndex
        val previewRequestTimestamp = previewResult?.navigationRouteRequestTimeSeconds
        val navigationRout = previewResult?.navigationRoute
        val navigationSessionId = previewResult?.associatedSessionId

        navigationIntent.putExtra("sourcePointLocationParam", sourcePointLocationParam)
        navigationIntent.putExtra("destinationPointLatLngParam", destinationPointLatLngParam)
        navigationIntent.putExtra("navigationAlgorithm", selectedRoutingPolicyType)
        navigationIntent.putExtra("NAVIGATION_DEVICE_ID_KEY", deviceId)
        navigationIntent.putExtra("NAVIGATION_LANGUAGE_KEY", mapLanguage)
        navigationIntent.putExtra("NAVIGATION_PREVIEW_ROUTE_INDEX_KEY", selectedPreviewedRouteIndex)
        navigationIntent.putExtra("navigationRout", navigationRout)
        navigationIntent.putExtra("NAVIGATION_PREVIEW_REQUEST_TIMESTAMP_KEY", previewRequestTimestamp)
        navigationIntent.putExtra("NAVIGATION_SESSION_ID_KEY", navigationSessionId)
        targetedAction = TargetedAction.NAVIGATION
        return navigationIntent
    }

    /**
     * Delivered on the main thread. The helper only registers from the snackbar action in
     * checkLocationThenStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationUpdate(event: LocationReceivedEvent) {
        DialogUtils.dismissDialog(dialog)
        // Unregistering before launching means only the first location event after the prompt
        // starts the intent.
        AppUtils.unregisterBus(this)
        launchPendingIntent()
    }

    /**
     * Launches the stored intent either on the connected car or as an activity. Does nothing when
     * no intent is pending.
     */
    fun launchPendingIntent() {
        val intent = pendingIntent ?: return

        val connected = AndroidAutoBridge.isConnected
        // Only navigation intents go to Android Auto; previews open on the phone even with a car
        // connected.
        if (connected && targetedAction == TargetedAction.NAVIGATION) {
            // Without a destination extra the method returns, and nothing is launched on either
            // side.
            val destinationPointLatLongParam = intent.getSerializableExtra("destinationPointLatLngParam") as LatLng? ?: return
            val navigationRoute = intent.getSerializableExtra("navigationRout") as NavigationRoute?
            val routIndex = intent.getIntExtra("NAVIGATION_PREVIEW_ROUTE_INDEX_KEY", 0)
                // fromLngLat takes longitude first. A missing or null route index reads back as 0
                // through getIntExtra.
                val destinationPoint = Point.fromLngLat(destinationPointLatLongParam.longitude, destinationPointLatLongParam.latitude)
                AndroidAutoBridge.startNavigation(
                    index = routIndex,
                    destinationPoint = destinationPoint,
                    route = navigationRoute
                )

        } else {
            val activityContext = activityRef.get() ?: return
            val pendingInt = pendingIntent ?: return
            val intentLauncher = intentLauncher
            // An ActivityResultLauncher lets the caller receive the screen's result. It is cleared
            // after one use, so later launches fall back to startActivity.
            if (intentLauncher != null) {
                intentLauncher.launch(pendingInt)
                this.intentLauncher = null
            } else {
                activityContext.startActivity(pendingInt)
            }
        }
    }

    // Starts right away when location access is granted, otherwise asks the user to turn location on first.
    fun checkLocationThenStart() {
        // Returns without prompting when the activity is gone.
        val activityContext = activityRef.get() ?: return
        if (hasLocationAccess(activityContext)) {
            launchPendingIntent()
        } else {
            val promptActivity = activityRef.get()
            if (promptActivity != null) {
                notifier.show(promptActivity,
                    promptActivity.getString(R.string.gps_request_title),
                    promptActivity.getString(R.string.gps_request_message),
                    R.drawable.ic_lightbulb,
                    6_000,
                    {
                        // EventBus throws if the same subscriber registers twice, so the check
                        // covers repeated taps on the action.
                        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
                        // The completion callback is empty; the launch waits for the next
                        // LocationReceivedEvent instead.
                        locator.checkLocationService(true) { }
                    }
                )
            }
        }
    }
}
