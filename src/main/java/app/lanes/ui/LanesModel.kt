/*
 * Keeps lane guidance for the current route and turns each location update into a lane display
 * event. A RouteSummary starts an IO coroutine that fetches lane containers for the route's label,
 * snaps each container's ends onto the route and stores the route slice between them. Each
 * LocationUpdateEvent picks the first stored slice the location lies on and posts a
 * LanesDisplayUpdate, or a not-available event. The instance lock orders cancelling against
 * applying a fetch result, so a fetch cancelled by a reset or a newer route is not applied.
 */
package app.lanes.ui

import app.callbacks2.ErrorBody
import app.geo.FeatureUtils
import app.logging.AppLogger
import ui.LocationMapper
import app.network.api.RetrofitServiceHolder
import app.info.AppVersionInfo
import com.google.gson.Gson
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMisc
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.exceptions.ServerException
import com.zendanex.msgnavigationservices.lanes.LanesDisplayInformationContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.event.LocationUpdateEvent
import model.route.NewRouteRequestedEvent
import model.route.RouteSummary
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class LanesModel(val locale: Locale) {

    /**
     * Taken from the route summary's label; when null, no fetch starts.
     */
    private var uuid: String? = null
    /**
     * Route vertices each container is snapped onto and sliced from; when empty, every container
     * is dropped.
     */
    private var routePoints: List<GeoPoint> = emptyList()
    /**
     * Scope of the current fetch; coroutines launched in a cancelled scope are cancelled at once,
     * so each new route gets a fresh scope.
     */
    var job: CoroutineScope = CoroutineScope(Dispatchers.IO)

    @Volatile
    private var lanesInfo: List<ProcessedLanesContainer> = emptyList()

    private val apiFactory =
        RetrofitServiceHolder<LanesApi>().apply { serviceClass = LanesApi::class.java }

    //================================================================================
    // Event bus
    //================================================================================

    /**
     * Looks for the first processed lane whose route slice is less than one meter away from
     * the received location.
     *
     * When one is found, a LanesInfoAvailableEvent is posted with the lane arrow file names,
     * the instruction, the exit, whether the turn-by-turn instruction should be shown and the
     * distance computed from the location along the route slice.
     * Otherwise a LanesInfoNotAvailableEvent is posted.
     */
    @Subscribe
    fun onLocationEvent(locationEvent: LocationUpdateEvent) {
        AppLogger.log(false, "lanes", "lanesLog", "onLocationEvent")
        // Containers keep the server's order, so where slices overlap the earliest one wins.
        val lane: ProcessedLanesContainer? = lanesInfo.firstOrNull {
            val nearestPointOnRouteSlice = TurfMisc.nearestPointOnLine(
                Point.fromLngLat(
                    locationEvent.location.longitude,
                    locationEvent.location.latitude
                ), it.routeSlice.coordinates(), "meters"
            )

            val distanceToTheRouteSlice = FeatureUtils.getDistance(nearestPointOnRouteSlice)
            AppLogger.log(
                false,
                "lanes",
                "lanesLog",
                "distance is $distanceToTheRouteSlice to the lane $it "
            )
            // Matches only when the distance is strictly below 1.0: 0.4 matches, 1.0 does not, and
            // a null distance never does, so the location must lie almost on the slice.
            if (distanceToTheRouteSlice != null && distanceToTheRouteSlice < 1.0) {
                AppLogger.log(false, "lanes", "lanesLog", "distance OK!")
                return@firstOrNull true
            } else {
                return@firstOrNull false
            }
        }

        if (lane != null) {
            val laneDisplayInfo = lane.lanesDisplayInformationContainer
            val sortedLanes = laneDisplayInfo.orderedLanes.map { it.arrowFileName }
            val distanceMeter =
                FeatureUtils.distanceAlongLine(locationEvent.location, lane.routeSlice)

            // A missing shouldShowTbtInstruction defaults to true, so the instruction stays shown
            // unless the server sends false.
            val data = LanesDisplayUpdate(
                sortedLanes,
                laneDisplayInfo.instruction,
                laneDisplayInfo.exit,
                laneDisplayInfo.shouldShowTbtInstruction ?: true,
                distanceMeter
            )

            AppLogger.log(
                false,
                "lanes",
                "lanesLog",
                "post LanesInfoAvailableEvent with lane ${laneDisplayInfo.orderedLanes}"
            )
            EventBus.getDefault().post(LanesInfoAvailableEvent(data))
        } else {
            AppLogger.log(false, "lanes", "lanesLog", "post LanesInfoNotAvailableEvent !")
            // Posted on every unmatched location update, not only when lanes stop being available.
            EventBus.getDefault().post(LanesInfoNotAvailableEvent())
        }
    }

    /**
     * Stores the uuid and the points of the new route. When a uuid is present, any ongoing
     * processing is canceled and a new coroutine fetches the lanes display info for that uuid.
     *
     * Each received container whose start and end points snap to distinct points of the route
     * becomes a ProcessedLanesContainer holding the matching slice of the route; the others are
     * reported and skipped.
     *
     * The result is applied only while the coroutine scope is still active, and the raw
     * containers are then posted as a sticky MultiValueMap event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationResultAvailableEvent(navigationResultAvailableEvent: RouteSummary) {
        // If the label is null, only routePoints change and the slices already in lanesInfo stay.
        val rawUuid = navigationResultAvailableEvent.label
        AppLogger.log(false, "lanes", "lanesLog", "onNavigationResultAvailableEvent() with uuid $rawUuid")
        uuid = rawUuid
        routePoints = navigationResultAvailableEvent.points
        AppLogger.log(false, "lanes", "lanesLog", "processNewRoute() do we have uuid ? $uuid")
        uuid?.let { uuid ->
            synchronized(this) {
                // Cancelling under the lock makes the previous fetch fail its isActive check, so a
                // slow answer for an older route cannot replace this one.
                job.cancel()
            }
            job = CoroutineScope(Dispatchers.IO)
            job.launch {
                AppLogger.log(false, "lanes", "lanesLog", "processNewRoute() coroutineScope.launch start ")
                var raw: List<LanesDisplayInformationContainer>? = null

                try {
                    // The flag is true only for a locale equal to Locale("ar"); Locale("ar", "EG")
                    // is not equal and gives false. execute() blocks, which suits the IO
                    // dispatcher.
                    val r = apiFactory.getService().getLanesDisplayInfo(AppVersionInfo.languageCode(locale == Locale("ar")), uuid)
                        .execute()
                    // A non-2xx reply becomes a ServerException with the HTTP code, caught below
                    // like any network error, so raw stays null.
                    if (!r.raw().isSuccessful) {
                        val httpCode = r.raw().code
                        try {
                            val errorBody = r.errorBody()!!.string()
                            val error = Gson().fromJson(errorBody, ErrorBody::class.java)
                        } catch (_: Exception) {
                        }

                        throw ServerException(httpCode)
                    }
                    // A successful reply without a body also leaves raw null, ending in an empty
                    // lanesInfo.
                    raw = r.body()
                } catch (e: Exception) {
                    AppLogger.log(false, "lanes", "lanesLog", "Error while getting lanes info  ")
                }

                AppLogger.log(false, "lanes", "lanesLog", "processNewRoute() number of raw lanesContainers = ${raw?.size} values are $raw")
                // Containers that cannot be sliced map to null and are dropped; three of the four
                // failing cases are reported, while an empty route drops them silently.
                val refinedLanesContainers = raw?.mapNotNull { raw ->
                    if (routePoints.isNotEmpty()) {
                        val points = routePoints.map { Point.fromLngLat(it.longitude, it.latitude) }
                        val start = Point.fromLngLat(raw.startPoint.longitude, raw.startPoint.latitude)
                        val end = Point.fromLngLat(raw.endPoint.longitude, raw.endPoint.latitude)
                        // Each end is projected onto the nearest point of the route line, so an
                        // off-route container point still yields a position on it.
                        val snappedStart = FeatureUtils.pointOf(TurfMisc.nearestPointOnLine(start, points, "meters"))
                        val snappedEnd = FeatureUtils.pointOf(TurfMisc.nearestPointOnLine(end, points, "meters"))

                        if (snappedStart != null &&
                            snappedEnd != null
                        ) {
                            // Ends that LocationMapper maps to equal values are reported and
                            // skipped rather than sliced.
                            if (LocationMapper.fromPoint(snappedStart) !=
                                LocationMapper.fromPoint(snappedEnd)
                            ) {
                                try {
                                    // The slice is cut from the whole route between the snapped
                                    // points; an exception from lineSlice drops only this
                                    // container.
                                    ProcessedLanesContainer(
                                        TurfMisc.lineSlice(
                                            snappedStart,
                                            snappedEnd,
                                            LineString.fromLngLats(points)
                                        ), raw
                                    )
                                } catch (e: Exception) {
                                    AppLogger.report(
                                        "Lanes generation issue(Exception)",
                                        "raw.startPoint = ${raw.startPoint} raw.endPoint = ${raw.endPoint} snappedStart=$snappedStart snappedEnd=$snappedEnd  route = $routePoints"
                                    )
                                    null
                                }

                            } else {
                                AppLogger.report(
                                    "Lanes generation issue(snapped start same end)",
                                    "raw.startPoint = ${raw.startPoint} raw.endPoint = ${raw.endPoint} snappedStart=$snappedStart snappedEnd=$snappedEnd  route = $routePoints"
                                )
                                null
                            }
                        } else {
                            AppLogger.report(
                                "Lanes generation issue(snapped are nulls)",
                                "raw.startPoint = ${raw.startPoint} raw.endPoint = ${raw.endPoint} snappedStart=$snappedStart snappedEnd=$snappedEnd  route = $routePoints"
                            )
                            null
                        }
                    } else {
                        null
                    }
                } ?: emptyList()

                // A bare this inside launch is the CoroutineScope, so this@LanesModel is named to
                // share the lock with the cancel above and with resetLanesInfo.
                synchronized(this@LanesModel) {
                    // isActive turns false once this scope is cancelled; because cancelling takes
                    // the same lock, a reset either comes before this check and the result is
                    // skipped, or comes after it and clears the result.
                    if (isActive) {
                        AppLogger.log(false, "lanes", "lanesLog", "processNewRoute()  the processed lanesContainers = $lanesInfo")
                        // postSticky keeps only the latest MultiValueMap for later subscribers; it
                        // wraps null when the request failed or had no body.
                        lanesInfo = refinedLanesContainers
                        // publish the raw containers as a sticky event
                        EventBus.getDefault().postSticky(MultiValueMap(raw))
                        AppLogger.log(false, "lanes", "lanesLog", "processNewRoute() coroutineScope.launch end ")
                    } else {
                        AppLogger.log(false, "lanes", "lanesLog", "ignored applying result because it seems coroutineScope was canceled ")
                    }
                }

            }
        }
    }

    /**
     * Resets the lanes info when a new route is about to be requested: clears the route points,
     * the processed lanes and the uuid, cancels the ongoing processing and removes the sticky
     * MultiValueMap event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewRouteWillBeRequestedEvent(newRouteWillBeRequestedEvent: NewRouteRequestedEvent) {
        AppLogger.log(false, "lanes", "lanesLog", "onNewRouteWillBeRequestedEvent()")
        resetLanesInfo()
    }

    //================================================================================
    // Private methods
    //================================================================================

    private fun resetLanesInfo() {
        AppLogger.log(false, "lanes", "lanesLog", "resetLanesInfo()")
        routePoints = emptyList()
        // Clearing and cancelling under the commit's lock means a running fetch cannot apply its
        // result after this reset.
        synchronized(this) {
            lanesInfo = emptyList()
            uuid = null
            job.cancel()
        }
        // Removing the sticky event keeps late subscribers from getting the previous route's
        // containers.
        EventBus.getDefault().removeStickyEvent(MultiValueMap::class.java)
    }
}
