/*
 * Sends simulated location fixes to a callback once a second while started. start builds the list
 * from the navigation route if one is ready, registers on the event bus and sends the first fix.
 * Each send reposts itself on the main looper through DispatchRunnable. stop cancels pending
 * posts, unregisters and clears the list. Route events rebuild or clear the list, and while it is
 * empty a fixed location goes out instead.
 */
package app.simulation

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import app.alerts.SimulatedLocationCallback
import app.logging.AppLogger
import app.util.AppUtils
import app.tasks.NavigationSessionManager
import app.util2.MapUtils
import com.mapbox.geojson.Point
import com.zendanex.itraffic.app.ConsumerItrafficApp
import model.route.RouteSummary
import model.route.NavigationStoppedEvent
import model.route.NewRouteRequestedEvent
import org.greenrobot.eventbus.Subscribe

class SimulatedLocationGenerator(
    context: Context,
    val sink: SimulatedLocationCallback
) {

    var locations = ArrayList<Location>()
    var started = false

    init {
        AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "SimulatedLocationGenerator init()")
    }
    /**
     * Counts sends since the last reset; it is taken modulo the list size, so playback wraps from
     * the last location back to the first.
     */
    var routeIndex = 0
    private val handler = Handler(Looper.getMainLooper())
    // Fixed location sent while no route locations are available
    val constantLocation = Location("gps").apply {
        latitude = 25.325009243038203
        longitude = 51.442811892348786
        accuracy = 1f
        speed = 16.6667f
        bearing = 0f
    }

    fun fillRouteLocations() {
        AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "SimulatedLocationGenerator fillRouteLocationsList() start")
        // If the mediator or its route points are missing, it returns without touching the
        // existing list.
        val points = NavigationSessionManager.getInstance(ConsumerItrafficApp.instance).mediator?.routePoints?.points ?: return
        locations = ArrayList()
        routeIndex = 0
        AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "we have $points points")
        // Builds one location for each point except the last two, each facing the following point;
        // e.g. 5 points give 3 locations, and fewer than 3 points give an empty list.
        for (i in 0 until points.size - 2) {
            val p1 = points[i]
            val p2 = points[i + 1]
            val bearing = MapUtils.bearing(
                Point.fromLngLat(p1.longitude, p1.latitude),
                Point.fromLngLat(p2.longitude, p2.latitude)
            ).toFloat()
            val loc = Location("gps").apply {
                latitude = p1.latitude
                longitude = p1.longitude
                accuracy = 1f
                speed = 16.6667f
                this.bearing = bearing
            }
            locations.add(loc)
        }
    }

    fun sendNextLocation() {
        AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "sendNextLocation called with started=$started")
        // A send after stop returns before reposting, which ends the loop.
        if (started == false) {
            return
        }
        // The field is read once, so the size check and the indexing use the same list even if a
        // handler replaces the field.
        val locations = locations
        if (locations.isEmpty()) {
            AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "locations is empty so we will send QSTP constant location")
            sink.onLocationChanged(constantLocation)
        } else {
            AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "locations has ${locations.size} points so we will send route locations current index is $routeIndex")
            // E.g. with 3 locations, a routeIndex of 4 gives index 1.
            val currentIndex = routeIndex % locations.size
            val currentLocation = locations[currentIndex]
            val previousLocation = if (currentIndex == 0) currentLocation else locations[currentIndex - 1]
            routeIndex += 1
            sink.onLocationChanged(currentLocation)
        }

        AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "will schedule sending after a second!")
        handler.postDelayed(DispatchRunnable(0, this) , 1000)
    }

    fun start() {
        AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "SimulatedLocationGenerator start(isStarted=${started})")
        // Repeat calls while started return here, which keeps a single send loop and bus
        // registration.
        if (started) return
        // Must be set before sendNextLocation, which returns at once while started is false.
        started = true
        val navigationManager = NavigationSessionManager.getInstance(ConsumerItrafficApp.instance)
        // With no active route, the fixed location is sent until a route result fills the list.
        if (navigationManager.isStarted && navigationManager.mediator?.routePoints != null) {
            AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "in start isNavigatingAndARouteIsReady is yes will fill locations list ")
            fillRouteLocations()
        }
        AppUtils.registerBus(this)
        sendNextLocation()
    }

    fun stop() {
        AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "SimulatedLocationGenerator stop(isStarted=${started})")
        if (started == false) return
        started = false
        // Drops the queued send, so no fix goes out after stop.
        handler.removeCallbacksAndMessages(null)
        AppUtils.unregisterBus(this)
        locations = ArrayList()
        routeIndex = 0
    }

    /**
     * Rebuilds the list when route points are available and restarts playback at index 0.
     */
    @Subscribe
    fun onNavigationResultAvailableEvent(navigationResultAvailableEvent: RouteSummary) {
        AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "onNavigationResultAvailableEvent()")
        fillRouteLocations()
    }

    @Subscribe
    fun onNavigationStoppedEvent(event: NavigationStoppedEvent) {
        AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "NavigationStoppedEvent()")
        // An empty list makes later sends fall back to the fixed location.
        locations = ArrayList()
        routeIndex = 0
    }

    @Subscribe fun onNewRouteWillBeRequestedEvent(event: NewRouteRequestedEvent) {
        AppLogger.log(false,"androidAutoSim", "androidAutoSimLog", "resetRouteLocationList()")
        // Same reset as on navigation stop, so the fixed location is sent while a new route is
        // requested.
        locations = ArrayList()
        routeIndex = 0
    }
}
