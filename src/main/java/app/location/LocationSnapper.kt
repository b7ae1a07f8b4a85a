/*
 * Turns each predicted fix into a route-matched location. onLocationReceivedEvent captures the
 * current routePoints and hands the fix to a SnapTask on a private HandlerThread. The task looks
 * for the closest segment endpoint or perpendicular foot, within 30 metres, on a segment heading
 * within 45 degrees of the fix bearing. It falls back to TurfMisc.nearestPointOnLine when the fix
 * has no bearing or nothing qualifies, and rejects any snap over 30 metres. RouteSummary sets
 * routePoints and NewRouteRequestedEvent clears it, both on the main thread. restartHandler must
 * run first, since it starts the thread and registers the bus.
 */
package app.location

import android.location.Location
import android.os.Handler
import android.os.HandlerThread
import app.navigation.GeomUpdateEvent
import app.location.events.PredictedLocationEvent
import app.event.LocationUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.geofence.Geofence
import com.mapbox.turf.models.LineIntersectsResult
import com.mapbox.turf.TurfMisc
import app.logging.AppLogger
import ui.LocationMapper
import app.util.AppUtils
import app.geo.FeatureUtils
import app.geofence.Geofence.GeoUtils.angleDifference
import app.util.ParcelUtils
import app.util2.MapUtils
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfException
import com.zendanex.msgcommons.entity.GeoPoint
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import model.route.NewRouteRequestedEvent
import model.route.RouteSummary
import org.greenrobot.eventbus.ThreadMode

/**
 * Snaps each PredictedLocationEvent fix onto the current route on a background thread. Each result is
 * posted as a LocationUpdateEvent together with the previously posted location.
 */
class LocationSnapper {

    /**
     * Both stay null until restartHandler runs; until then handler?.post drops every fix without
     * snapping or posting it.
     */
    var handlerThread: HandlerThread? = null
    var handler: Handler? = null

    /**
     * Last location posted by a SnapTask, written and read on the handler thread, and sent as
     * previousLocation with the next result.
     */
    var snappedLocation: Location? = null

    var currentInstructionGeom: List<GeoPoint>? = null
    /**
     * Empty means no route: SnapTask then skips snapping and posts the fix as it came.
     */
    var routePoints: List<GeoPoint> = emptyList()

    /**
     * Discards tasks still queued on the old thread and quits it before building a new one, so a
     * restart never runs stale queued fixes.
     */
    fun restartHandler() {
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quit()

        handler = null
        handlerThread = null

        handlerThread = HandlerThread("SNAPPING_LOCATION_HANDLER_THREAD").apply { start() }
        handler = handlerThread?.looper?.let { Handler(it) }

        AppUtils.registerBus(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onLocationReceivedEvent(locationEvent: PredictedLocationEvent) {
        val location = locationEvent.location

        AppLogger.log(
            false, "location",
            "locationLog",
            "pushTest: used (${location.latitude},${location.longitude})"
        )

        // The route list is captured now, so a RouteSummary arriving while the task waits in the
        // queue does not change which route this fix is snapped against.
        handler?.post(
            SnapTask(
                WeakReference(this),
                location,
                routePoints,
                currentInstructionGeom as ArrayList<GeoPoint>?
            )
        )
    }

    /**
     * Holds the owner weakly, so a queued task does not keep the snapper alive; if the owner is
     * gone the result is computed but not posted.
     */
    class SnapTask(
        val ownerRef: WeakReference<LocationSnapper>,
        val location: Location,
        val route: List<GeoPoint>,
        snapPoints: ArrayList<GeoPoint>?
    ) : Runnable {

        var snapPoints: List<GeoPoint>? = null

        override fun run() {

            val location = this.location
            val route = this.route

            // Yields null for an empty route or a rejected snap; null later falls back to the raw
            // fix.
            var newLoc = if (route.isEmpty()) null else run {
                val points = ArrayList<Point>(route.size)
                route.forEach {
                    points.add(Point.fromLngLat(it.longitude, it.latitude))
                }

                val point = Point.fromLngLat(location.longitude, location.latitude)
                val speed = location.speed.toDouble()
                var bearing = if (location.hasBearing()) location.bearing.toDouble() else null

                var snappingFeature: Feature? = run {
                    var result: Feature? = null

                    // Without a bearing the custom search is skipped and result stays null, which
                    // leads to the nearestPointOnLine fallback after this block.
                    if (bearing != null) {
                        if (points.size < 2) throw TurfException("Turf nearestPointOnLine requires a List of Points made up of at least 2 coordinates.")
                        // Sentinel with infinite distance: any candidate that passes the checks
                        // below is closer and replaces it.
                        var closestFeature = Feature.fromGeometry(Point.fromLngLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY))
                        closestFeature.addNumberProperty("dist", Double.POSITIVE_INFINITY)

                        for (i in 0..points.size - 2) {
                            var start = Feature.fromGeometry(points[i])

                            var stop = Feature.fromGeometry(points[i + 1])

                            start.addNumberProperty(
                                "dist", MapUtils.distanceBetween(
                                    point, start.geometry() as Point, "meters"
                                )
                            )
                            stop.addNumberProperty(
                                "dist", MapUtils.distanceBetween(
                                    point, stop.geometry() as Point, "meters"
                                )
                            )

                            // The farther endpoint distance serves as the half-length of the
                            // perpendicular; the foot of the perpendicular is never farther than
                            // either endpoint, so the crossing normally lies within C1-C2.
                            val distance = max(
                                start.properties()!!["dist"].asDouble,
                                stop.properties()!!["dist"]!!.asDouble
                            )

                            // A1 is the segment's bearing; B1 and B2 point 90 degrees to either
                            // side, giving a line through the fix across the segment from O1 to
                            // O2.
                            val A1 = MapUtils.bearing(start.geometry() as Point, stop.geometry() as Point)
                            val B1 = A1 + 90

                            val B2 = A1 - 90

                            val O1 = MapUtils.destinationPoint(point, distance, B1, "meters")
                            val O2 = MapUtils.destinationPoint(point, distance, B2, "meters")

                            var C1 = Feature.fromGeometry(O1)
                            var C2 = Feature.fromGeometry(O2)


                            // Plain planar arithmetic follows, with longitude as x and latitude as
                            // y, not geodesic.
                            val start_point_x = (start.geometry() as Point).longitude()
                            val start_point_y = (start.geometry() as Point).latitude()

                            val stop_point_x = (stop.geometry() as Point).longitude()
                            val stop_point_y = (stop.geometry() as Point).latitude()

                            val c1_point_x = (C1.geometry() as Point).longitude()
                            val c1_point_y = (C1.geometry() as Point).latitude()

                            val c2_point_x = (C2.geometry() as Point).longitude()
                            val c2_point_y = (C2.geometry() as Point).latitude()

                            // Intersection of the perpendicular line C1-C2 with the segment start-stop
                            @Suppress("NAME_SHADOWING")
                            val intersect = run {

                                var result: LineIntersectsResult? =
                                    LineIntersectsResult.builder().onLine1(false).onLine2(false).build()!!

                                // A zero denominator means the two lines are parallel.
                                val denominator = (stop_point_y - start_point_y) * (c2_point_x - c1_point_x) - (stop_point_x - start_point_x) * (c2_point_y - c1_point_y)

                                if (denominator == 0.0) {
                                    // The freshly built result has no intersection coordinates, so
                                    // this branch always yields null and the segment offers only
                                    // its endpoints.
                                    if (result!!.horizontalIntersection() == null || result!!.verticalIntersection() == null) {
                                        result = null
                                    }
                                } else {
                                    // perpendicularFraction is the position along C1-C2 and segmentFraction the position along
                                    // start-stop. Only a crossing inside both, ends included, is
                                    // kept.
                                    val perpendicularFraction = ((stop_point_x - start_point_x) * (c1_point_y - start_point_y) - (stop_point_y - start_point_y) * (c1_point_x - start_point_x)) / denominator
                                    // Example: start (0,0), stop (2,0), C1 (1,1) and C2 (1,-1)
                                    // give denominator 4, perpendicularFraction 0.5 and
                                    // segmentFraction 0.5, so the crossing is (1,0), midway along
                                    // both lines.
                                    val segmentFraction = ((c1_point_y - start_point_y) * (c2_point_x - c1_point_x) - (c1_point_x - start_point_x) * (c2_point_y - c1_point_y)) / denominator

                                    result = result!!.toBuilder().horizontalIntersection(

                                        c1_point_x + perpendicularFraction * (c2_point_x - c1_point_x)

                                    ).build()

                                    result = result.toBuilder().verticalIntersection(

                                        c1_point_y + perpendicularFraction * (c2_point_y - c1_point_y)

                                    ).build()

                                    if (perpendicularFraction >= 0 && perpendicularFraction <= 1) {
                                        result = result.toBuilder().onLine1(true).build()
                                    }

                                    if (segmentFraction >= 0 && segmentFraction <= 1) {
                                        result = result.toBuilder().onLine2(true).build()
                                    }

                                    if (!(result.onLine1() && result.onLine2())) {
                                        result = null
                                    }
                                }

                                result
                            }

                            // R is the perpendicular foot carrying its distance from the fix in
                            // metres, or null when the lines miss.
                            val R: Feature? = intersect?.let {
                                var r = Feature.fromGeometry(Point.fromLngLat(it.horizontalIntersection()!!, intersect.verticalIntersection()!!))

                                r.addNumberProperty("dist", MapUtils.distanceBetween(
                                    point, r.geometry() as Point, "meters"
                                ))

                                r
                            }

                            // A missing foot counts as infinitely far, so only the endpoints can
                            // pass the 30 metre test for that segment.
                            val A2 = R?.getNumberProperty("dist") as Double? ?: Double.POSITIVE_INFINITY

                            val B3 = stop.getNumberProperty("dist") as Double
                            val C3 = start.getNumberProperty("dist") as Double

                            // Cầu 30 mét dựa theo intersection
                            if(A2 < 30 || B3 < 30 || C3 < 30) {
                                var bear = if (bearing != null) {

                                    var routeBear = A1
                                    // Wraps the difference into 0..180: a route bearing of 350 and
                                    // a fix bearing of 10 give 340, which becomes 20 and passes
                                    // the 45 degree limit; segments whose bearing is exactly 0.0
                                    // are never accepted.
                                    var bearDiff = abs(routeBear - bearing)
                                    if (bearDiff > 180) {
                                        bearDiff = 360 - bearDiff
                                    }

                                    routeBear != 0.0 && bearDiff < 45
                                    // Check if bearing is similar to route bearing
                                    // and if route bearing is not equal to 0.0
                                } else false

                                // Candidates are compared with the best found over all earlier
                                // segments, not just this one, and the strict comparison keeps the
                                // earlier winner on a tie; the winner is tagged with the index of
                                // its segment.
                                if (bear) {
                                    if ((C3) < (closestFeature.getNumberProperty("dist")!! as Double)) {
                                        start.addNumberProperty("index", i)
                                        closestFeature = start
                                    }

                                    if ((B3) < (closestFeature.getNumberProperty("dist")!! as Double)) {
                                        stop.addNumberProperty("index", i)
                                        closestFeature = stop
                                    }

                                    if (!(R == null) && ((A2) < (closestFeature.getNumberProperty("dist")!! as Double))) {
                                        R.addNumberProperty("index", i)
                                        closestFeature = R
                                    }
                                }
                            }
                        }

                        // No segment qualified, so null lets the elvis operator fall back to
                        // nearestPointOnLine over the whole route.
                        if (closestFeature.getNumberProperty("dist")!! as Double == Double.POSITIVE_INFINITY)
                            closestFeature = null

                        result = closestFeature
                    }

                    result
                } ?: TurfMisc.nearestPointOnLine(point, points, "meters")

                val snappingPoint = snappingFeature?.let { FeatureUtils.pointOf(it) }
                val distance = snappingFeature?.let { FeatureUtils.getDistance(it) }

                // Any snap more than 30 metres from the fix is discarded, including one from the
                // fallback.
                if (snappingPoint == null || distance == null || (distance > 30 /* khoảng cách tối đa */)) {
                    null
                } else {
                    // The posted bearing becomes the route's direction at the snapped point rather
                    // than the fix's own heading.
                    bearing = bearingAlongRoute(snappingPoint, points)

                    // At the route's first point, a fix heading more than 60 degrees away from the
                    // route bearing there drops the snap.
                    val startPoint = GeoPoint(snappingPoint.latitude(), snappingPoint.longitude()).equals(route.first())

                    val locationBearing: Float? =
                        if (location.hasBearing()) location.bearing
                        else null

                    if (startPoint && bearing != null && locationBearing != null) {
                        if (angleDifference(locationBearing.toDouble(), bearing) > 60) {
                            // Returns from the outer run, so newLoc becomes null and the raw fix
                            // is posted.
                            return@run null
                        }
                    }

                    // The result keeps the fix's other fields and receives the snapped coordinates
                    // and, when known, the route bearing.
                    val newLoc = ParcelUtils.unmarshall(ParcelUtils.marshall(location), Location.CREATOR)!!

                    newLoc.latitude = snappingPoint.latitude()
                    newLoc.longitude = snappingPoint.longitude()

                    if (bearing != null) {
                        newLoc.bearing = bearing.toFloat()
                    }

                    newLoc
                }
            }

            // Unsnapped fixes slower than 1 m/s have their bearing zeroed on the very Location
            // object carried by the PredictedLocationEvent.
            if (newLoc == null) {
                newLoc = location
                if(
                    location.speed < 1
                ) {
                    location.bearing = 0.0F
                }
            }

            // Posts from the handler thread; previousLocation is read before snappedLocation is
            // replaced, so each event pairs the new result with the one before it.
            ownerRef.get()?.let { owner ->

                EventBus.getDefault().post(LocationUpdateEvent().also {
                    it.location = newLoc
                    it.previousLocation = owner.snappedLocation
                })

                owner.snappedLocation = newLoc

            }

        }
    }

    @Subscribe
    fun onNavigationCurrentInstructionGeomUpdateEvent(navigationCurrentInstructionGeomUpdateEvent: GeomUpdateEvent) {
        // Stored and logged with its first point, last point and size.
        currentInstructionGeom = navigationCurrentInstructionGeomUpdateEvent.geom

        if(currentInstructionGeom.isNullOrEmpty()) {

            AppLogger.log(
                false, "snapping",
                "snappingLog",
                "snapsnapsnap: list is empty"
            )

        } else {
            val start = currentInstructionGeom?.first()

            val last = currentInstructionGeom?.last()

            val size = currentInstructionGeom?.size

            val wat = "snapsnapsnap: start = $start| last=${last}|size=${size}"

            AppLogger.log(
                false, "snapping",
                "snappingLog",
                wat
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationResultAvailableEvent(navigationResultAvailableEvent: RouteSummary) {
        routePoints = navigationResultAvailableEvent.points
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewRouteWillBeRequestedEvent(newRouteWillBeRequestedEvent: NewRouteRequestedEvent) {
        // Until the next RouteSummary arrives, fixes posted after this pass through unsnapped.
        routePoints = emptyList()
    }

}

/**
 * Bearing of the route segment the snapped point lies on (the segment nearest to it); null for a
 * route of fewer than two points.
 */
private fun bearingAlongRoute(snappedPoint: Point, points: List<Point>): Double? {
    if (points.size < 2) return null
    var bestIndex = 0
    var bestDistance = Double.MAX_VALUE
    // Each pair is treated as a two-point line; the strict comparison keeps the earliest segment
    // on a tie, such as a snapped point on a shared vertex.
    for (i in 0 until points.size - 1) {
        val nearest = TurfMisc.nearestPointOnLine(snappedPoint, listOf(points[i], points[i + 1]), "meters")
        // Segments whose result carries no distance are skipped.
        val distance = FeatureUtils.getDistance(nearest) ?: continue
        if (distance < bestDistance) {
            bestDistance = distance
            bestIndex = i
        }
    }
    // Bearing from the chosen segment's start to its end.
    return MapUtils.bearing(points[bestIndex], points[bestIndex + 1])
}
