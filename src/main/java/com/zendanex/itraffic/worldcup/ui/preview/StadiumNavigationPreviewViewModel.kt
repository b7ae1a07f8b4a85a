/*
 * Loads the suggested gate routes for a stadium and builds one quickest driving route from the
 * current source location to each gate route's driving destination. getAvailableRoutsFromServer
 * resets the route lists, records the analytics start time, waits for the gate-route callback, and
 * then hands off to combineSingleRoutesFromServer unless the first gate route is already at the
 * parking or gate. Routes are collected in a returned RouteBuffer and paired with their gate
 * routes in navRoutes. onClick later reads uiRoutes by index and publishes the chosen route's
 * driving, parking and walking legs through routeSink.
 */
package com.zendanex.itraffic.worldcup.ui.preview

import util.CoordinateListFactory
import androidx.lifecycle.ViewModel
import app.navigation.analytics.NavigationAnalytics
import app.navigation.eta.RouteAlternativesOperation
import app.navigation.eta.RouteBuffer
import app.navigation.utils.NavigationUtils
import app.stadium.menu.WorldCupModel
import app.stadium.model.Geofence
import app.stadium.model.GateRoute
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.worldcup.data.ParkingType
import com.zendanex.itraffic.worldcup.data.Status
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import com.zendanex.msgnavigationservices.entity.RoutAlgorithm
import app.navigation.eta.RouteSummary
import stadium.preview.PreviewParkingPercentage
import stadium.preview.PreviewTransport
import stadium.preview.PreviewTransportLeg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class StadiumNavigationPreviewViewModel : ViewModel() {

    var loading = false

    var mapLanguage: MapLanguage? = null

    lateinit var sourceLocation: LatLng
    lateinit var destinationLocation: LatLng
    var previewStarted = false

    var routesReady = false
    var hasRoutes = false

    /** Set once the screen has copied its intent extras into this model. */
    var initialized = false
    var mapLoaded = false
    var locationReady = false
    var sourceName: String? = null
    var destinationName: String? = null

    /**
     * Written by onClick before the bounds check, so it can hold an index that uiRoutes does not
     * have.
     */
    var selectedIndex = 0
    var stadiumId = 0
    var stadiumGeofences: List<Geofence>? = null
    /**
     * Passed unchanged as the heading of every route request made in
     * combineSingleRoutesFromServer.
     */
    var heading = -1f

    /**
     * Raw list of routes
     */
    var routes = mutableListOf<NavigationRoute>()

    companion object {
        @JvmStatic
        fun toLatLngList(navigationRoute: NavigationRoute) = NavigationUtils
            .toRoutePoints(navigationRoute.routeElements)
            .points
            .map {
                LatLng(it.latitude, it.longitude)
            }.toCollection(ArrayList())
    }

    /**
     * The values 0 to 2 match the indices that onClick maps to its three selected-route colors.
     */
    enum class ViewOrder(val value: Int) {
        VIEW_1(0),
        VIEW_2(1),
        VIEW_3(2),
    }

    data class UIRoute(
        val points: List<LatLng>,
        val order: ViewOrder,
        val color: Int,
        var isSelected: Boolean,
        val serverRoute: NavigationRoute,
        val gateRoute: GateRoute?
    )

    val uiRoutes: ArrayList<UIRoute> = arrayListOf()
    var parkingType: ParkingType = ParkingType.SPECTATOR

    /**
     * Holds null until onClick publishes the legs of a selected route that has a gate route.
     */
    internal val routeSink = MutableStateFlow<PreviewTransport?>(null)

    var gateRoutes: List<GateRoute> = emptyList()
    /**
     * Emptied by getAvailableRoutsFromServer and then filled by combineSingleRoutesFromServer, one
     * entry per gate route that has a driving destination.
     */
    val navRoutes: ArrayList<NavWithGateRoute> = arrayListOf()

    init {
        CoordinateListFactory.create<Any>()
    }

    /**
     * Needs sourceLocation to be set, since reading an unset lateinit property throws. Gate routes
     * without a driving destination are skipped, so with three gate routes where the second has
     * none, the buffer gets two routes and indices no longer line up with gateRouteList.
     */
    suspend fun combineSingleRoutesFromServer(gateRouteList:List<GateRoute>): RouteBuffer {
        val p = RouteBuffer()
        withContext(Dispatchers.IO) {
            for (gateRoute in gateRouteList) {
                gateRoute.drivingDestination?.let {
                    val deferred = async {
                        val source = sourceLocation.toGeoPoint()
                        val dest = GeoPoint(it.latitude, it.longitude)

                        val op = RouteAlternativesOperation(
                            source,
                            dest,
                            RoutAlgorithm.QUICKEST,
                            heading,
                            null,
                            null,
                            null
                        )

                        // Runs on the IO dispatcher, and the cast below throws ClassCastException
                        // if the result is not a RouteSummary.
                        val result = op.executeBlocking()
                        val pathSummary = result as RouteSummary
                        val navigationRoute = NavigationRoute()
                        navigationRoute.setRouteElements(source, dest, pathSummary.routeElements)
                        // Distance and time are truncated to whole meters and seconds by toInt.
                        navigationRoute.setTotalDistanceMeters(pathSummary.computeTotalDistance().toInt())
                        navigationRoute.setTotalTravelTimeSeconds(pathSummary.computeTotalTime().toInt())
                        navigationRoute
                    }

                    /**
                     * Wait the results
                     */
                    p.routes.add(deferred.await())
                    // A second await returns the same finished route without a new request, and
                    // because each deferred is awaited right after it is started, requests run one
                    // after another.
                    navRoutes.add(NavWithGateRoute(deferred.await(), gateRoute))
                }
            }
        }

        return p
    }

    suspend fun getAvailableRoutsFromServer(): RouteBuffer {
        routes.clear()
        uiRoutes.clear()
        navRoutes.clear()
        gateRoutes = emptyList()

        withContext(Dispatchers.Main) {
            // stamp the session start time while the session is tracked
            val session = NavigationAnalytics.navigationPreviewAnalyticsSession
            if (session.enabled) {
                session.startTimestamp = System.currentTimeMillis()
            }
            loading = false
            CoordinateListFactory.create<Any>()
        }

        // Suspends until the model's callback calls resume, and a null list is stored as empty; if
        // the callback never fires, this call never returns.
        suspendCoroutine<Unit> { continuation ->
            WorldCupModel().getSuggestedGateRoutes(stadiumId, parkingType) { gateRouteList ->
                gateRoutes = gateRouteList ?: emptyList()
                continuation.resume(Unit)
            }
        }

        // Only the first gate route's status decides whether driving routes are built.
        if(gateRoutes.isEmpty() == false) {
            val status = gateRoutes[0].status
            if(status == Status.AT_PARKING || status == Status.AT_GATE) {
                // already at the parking or the gate: no driving routes to combine
                return RouteBuffer().apply {
                    hasMoreRoutes = true
                }
            }
        }

        val p = combineSingleRoutesFromServer(gateRoutes)

        return p
    }

    data class NavWithGateRoute(
        val navRoute: NavigationRoute,
        val gateRoute: GateRoute
    )

    /**
     * For example, viewIndex 1 with three uiRoutes picks the spectatorfirst color. If the index is
     * out of range, or the route has no gate route, routeSink keeps its previous value.
     */
    fun onClick(viewIndex: Int) {
        selectedIndex = viewIndex
        if (uiRoutes.size > 0 && uiRoutes.size > selectedIndex) {
            val c = when (selectedIndex) {
                0 -> R.color.color_route_selected_policefirst
                1 -> R.color.color_route_selected_spectatorfirst
                2 -> R.color.color_route_selected_fastest
                else -> R.color.color_route_selected_policefirst
            }

            // Publish the driving, parking and walking legs of the selected route
            uiRoutes[selectedIndex].gateRoute?.let {r ->
                val context = ConsumerItrafficApp.appContext
                routeSink.value = PreviewTransport(
                    baseColorId = c,
                    legVehicle = PreviewTransportLeg(
                        type = PreviewTransportType.Vehicle,
                        colorId = c,
                        text = "${r.drivingEtaMins}${context.resources.getString(R.string.route_eat_mins)}"
                    ),
                    parkingPercentage = PreviewParkingPercentage(r.parkingName?:"", r.parkingId?:0, r.parkingAvailabilityPercentage),
                    legWalk = PreviewTransportLeg(
                        type = PreviewTransportType.Walking,
                        colorId = c,
                        text = "${r.walkingEtaMins}${context.resources.getString(R.string.route_eat_mins)}"
                    )
                )
            }
        }
    }
}
