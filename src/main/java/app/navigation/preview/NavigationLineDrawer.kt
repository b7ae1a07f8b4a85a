/*
 * Draws a route on the map as two stacked line layers, a wide casing and a narrower line, each
 * split at a shift point into the part still ahead and the part already passed, with colours
 * chosen by darkMode. updateRoute stores the route, clears old layers, draws both layers unsplit,
 * starts a TrafficPollingTask and registers the drawer on the event bus. Each location event with
 * a changed position yields up to four shift points along the route. drawRecursively then draws
 * these one every 250 ms on the main looper, so the split glides forward instead of jumping to the
 * new position.
 */
package app.navigation.preview

import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.zendanex.itraffic.R
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.zendanex.itraffic.app.ConsumerItrafficApp
import ui.LocationMapper
import app.logging.AppLogger
import app.geo.FeatureUtils
import app.map.style.MapOverlayLayerManager
import app.map.model.MapLine
import app.map.model.MapLineLayer
import app.event.LocationUpdateEvent
import app.util.AppUtils
import app.util2.MapUtils
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMisc
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.GpsPoint
import com.zendanex.msgnavigationservices.entity.MlsTraffic
import com.zendanex.msgnavigationservices.entity.MlsTrafficInput
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import route.model.RouteSegment
import java.lang.ref.WeakReference

/**
 * context must be non-null at construction because both widths are computed from it in
 * initializers; mapFragment may be null, and then every draw and removal does nothing.
 */
class NavigationLineDrawer(var context: Context?, var mapFragment: MapOverlayLayerManager?, val startPoint: GpsPoint, val endPoint: GpsPoint, val darkMode: Boolean) {
    /**
     * Full route in travel order, set by updateRoute; both draw methods split it at the shift
     * point and the location handler slices it to place shift points.
     */
    var linePoints = listOf<LatLng>()
    /**
     * Their ids become the segment list of the traffic input built in updateRoute.
     */
    var microLevelSegments = listOf<RouteSegment>()

    /**
     * Width in pixels of the inner line; casingWidth below uses LineDimens.WIDTH_DP instead of a
     * fixed dp value.
     */
    val lineWidth = AppUtils.dpToPx(context!!, 2.1f)
    val casingWidth = AppUtils.dpToPx(context!!, LineDimens.WIDTH_DP)

    var trafficPoints = listOf<MlsTraffic>()
    /**
     * Only the latest task is kept, because updateRoute stops the previous one before replacing
     * it.
     */
    var trafficTask: TrafficPollingTask? = null
    /**
     * Queue of split points consumed by drawRecursively; each location event replaces it whole
     * rather than appending.
     */
    var shiftPoints: List<LatLng> = listOf()
    /**
     * Index of the next shift point to draw; reset to 0 whenever shiftPoints is replaced.
     */
    var drawIndex = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance is reused so removeCallbacks can cancel a pending step; a new
     * lambda per post could not be matched and removed.
     */
    private val drawRunnable = Runnable { drawRecursively() }

    /**
     * Builds the route ahead of shiftPoint in the main colour and the route behind it in the
     * trivial colour; with a null shiftPoint the whole route is main and the trivial line is
     * empty.
     */
    fun drawNavigationLine(shiftPoint: LatLng?) {
        val mainLineColorRaw = when (darkMode) {
            true -> R.color.navigation_line_contrast_main
            false -> R.color.navigation_line_main
        }
        val mainLineColor = ContextCompat.getColor(ConsumerItrafficApp.appContext, mainLineColorRaw)
        val mainLine = MapLine(0, shiftPoint?.let { FeatureUtils.lineAfterPoint(it, linePoints) } ?: linePoints, mainLineColor, lineWidth, 1f)

        val trivialLineColorRaw = when (darkMode) {
            true -> R.color.navigation_line_contrast_trivial
            false -> R.color.navigation_line_trivial
        }
        val trivialLineColor = ContextCompat.getColor(ConsumerItrafficApp.appContext, trivialLineColorRaw)
        val trivialLine = MapLine(0, shiftPoint?.let { FeatureUtils.lineBeforePoint(it, linePoints) } ?: listOf(), trivialLineColor, lineWidth, 1f)
        // The fixed id is how this layer is found again: the first call adds it, later calls
        // upsert it, and removeLayers deletes it by the same id.
        val lineLayerId = "NavigationLine"
        val lineLayer = MapLineLayer(id = lineLayerId, lines = listOf(mainLine, trivialLine), minZoomLevel = 5f, maxZoomLevel = 22f, listenForClicks = false)

        val existingLayer = mapFragment?.lineLayerList?.firstOrNull { it.mapLineLayer.id == lineLayerId }
        if (existingLayer == null) {
            // A new layer is wrapped in ArrowLineLayer along with its width, while later updates
            // pass only the bare MapLineLayer to upsertLineLayer.
            mapFragment?.addLineLayer(ArrowLineLayer(layer = lineLayer, lineWidth = lineWidth))
        } else {
            mapFragment?.upsertLineLayer(lineLayer)
        }
    }

    /**
     * Same split as drawNavigationLine but with casing colours, casingWidth and its own layer id;
     * updateRoute and drawRecursively both call it before drawNavigationLine, so the casing layer
     * is added first.
     */
    fun drawNavigationLineCasing(shiftPoint: LatLng?) {
        val mainLineColorRaw = when (darkMode) {
            true -> R.color.navigation_line_casing_contrast_main
            false -> R.color.navigation_line_casing_main
        }
        val mainLineColor = ContextCompat.getColor(ConsumerItrafficApp.appContext, mainLineColorRaw)
        val mainLine = MapLine(0, shiftPoint?.let { FeatureUtils.lineAfterPoint(it, linePoints) } ?: linePoints, mainLineColor, casingWidth, 1f)

        val trivialLineColorRaw = when (darkMode) {
            true -> R.color.navigation_line_casing_contrast_trivial
            false -> R.color.navigation_line_casing_trivial
        }
        val trivialLineColor = ContextCompat.getColor(ConsumerItrafficApp.appContext, trivialLineColorRaw)
        val trivialLine = MapLine(0, shiftPoint?.let { FeatureUtils.lineBeforePoint(it, linePoints) } ?: listOf(), trivialLineColor, casingWidth, 1f)
        val lineLayerId = "NavigationLineCasing"
        val lineLayer = MapLineLayer(id = lineLayerId, lines = listOf(mainLine, trivialLine), minZoomLevel = 5f, maxZoomLevel = 22f, listenForClicks = false)

        val existingLayer = mapFragment?.lineLayerList?.firstOrNull { it.mapLineLayer.id == lineLayerId }
        if (existingLayer == null) {
            mapFragment?.addLineLayer(ArrowLineLayer(layer = lineLayer, lineWidth = casingWidth))
        } else {
            mapFragment?.upsertLineLayer(lineLayer)
        }
    }

    /**
     * Resets the drawer for a new route: points are converted to LatLng in order, old layers are
     * cleared, both lines are redrawn unsplit, and a traffic task starts for the segment ids
     * between startPoint and endPoint.
     */
    fun updateRoute(microLevelSegments: List<RouteSegment>, points: List<GeoPoint>) {
        this.linePoints = points.map { LatLng(it.latitude, it.longitude) }
        this.microLevelSegments = microLevelSegments

        trafficTask?.stop()

        // Also clears the micro-segment and traffic layers, which nothing in this class draws
        // again.
        removeLayers()

        drawNavigationLineCasing(null)
        drawNavigationLine(null)

        // The task holds only a weak reference, so it does not by itself keep this drawer
        // reachable.
        val weakFragment = WeakReference(this)
        val segmentIds = this.microLevelSegments.map { it.id }
        val input = MlsTrafficInput(startPoint, endPoint, segmentIds)
        val task = TrafficPollingTask()
        task.weakFragment = weakFragment
        task.trafficInput = input
        trafficTask = task
        task.start()

        // Registration is what lets onSnappedNavigationLocationEvent receive LocationUpdateEvent
        // and drive the animated split.
        AppUtils.registerBus(this)
    }

    /**
     * Draws one shift point per call and schedules the next call 250 ms later on the main looper.
     * It stops once drawIndex passes lastIndex, so with 4 shift points it draws index 3 after 0, 1 and
     * 2.
     */
    fun drawRecursively() {
        AppLogger.log(false, "snapping", "snappingLog", "drawNavLine: drawRecursively start")
        // With no map nothing is drawn and no next step is posted, so the sequence ends here.
        if (mapFragment == null) {
            AppLogger.log(false, "snapping", "snappingLog", "drawNavLine: drawRecursively will not draw because mapFragment is null")
            return
        }
        // Also ends an empty sequence, where lastIndex is -1 and drawIndex 0 already passes it.
        if (drawIndex > shiftPoints.lastIndex) {
            return
        }

        AppLogger.log(false, "snapping", "snappingLog", "drawNavLine: drawRecursively passed conditions and will draw for sure!")

        val point = shiftPoints[drawIndex]
        AppLogger.log(false, "snapping", "snappingLog", "drawNavLine: drawRecursively drawing with point=$point as shift point")

        drawNavigationLineCasing(point)
        drawNavigationLine(point)
        drawIndex++

        AppLogger.log(false, "snapping", "snappingLog", "drawNavLine: drawRecursively will do next draw after 250")
        // Reposting the same drawRunnable lets a newer location event cancel this pending step.
        mainHandler.postDelayed(drawRunnable, 250L)
    }

    /**
     * Removes by id all four layers this drawer may own; a null mapFragment makes it do nothing.
     */
    fun removeLayers() {
        mapFragment?.removeLineLayer("MicroSegmentsOnNavigationLine")
        mapFragment?.removeLineLayer("NavigationLine")
        mapFragment?.removeLineLayer("NavigationLineCasing")
        mapFragment?.removeLineLayer("NavigationLineTraffic")
    }

    /**
     * ThreadMode.POSTING runs this on whichever thread posts the event, so it only computes points
     * here and hands the state changes to mainHandler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onSnappedNavigationLocationEvent(snappedNavigationLocationEvent: LocationUpdateEvent) {
        val snappedLocationRaw = snappedNavigationLocationEvent.location
        val snappedLatLng = snappedLocationRaw?.let { LocationMapper.fromLocation(it) }

        val lastSnappedLocationRaw = snappedNavigationLocationEvent.previousLocation
        val lastSnappedLatLng = lastSnappedLocationRaw?.let { LocationMapper.fromLocation(it) }

        val logMessage = "drawNavLine: onSnappedNavigationLocationEvent arrived with lastSnappedLocation=$lastSnappedLatLng | snappedLocation=$snappedLatLng"
        AppLogger.log(false, "snapping", "snappingLog", logMessage)

        // Both positions are required, because the route is sliced between them.
        if (snappedLatLng == null || lastSnappedLatLng == null) {
            AppLogger.log(false, "snapping", "snappingLog", "drawNavLine: No need to handle onSnappedNavigationLocationEvent because one of the snapped locations is null.")
            return
        }
        // An unchanged position would restart the animation without any movement.
        if (snappedLatLng == lastSnappedLatLng) {
            AppLogger.log(false, "snapping", "snappingLog", "drawNavLine: No need to handle onSnappedNavigationLocationEvent because there is no change in snapped points")
            return
        }

        // Intermediate points along the route between the last and the new snapped location
        val theShiftFromBlueToGrayPoints: MutableList<LatLng> = mutableListOf()
        // With no route points only the snapped location itself is queued, so the split jumps
        // there in one step.
        if (linePoints.isNotEmpty() && lastSnappedLatLng != snappedLatLng) {
            val startPoint = Point.fromLngLat(lastSnappedLatLng.longitude, lastSnappedLatLng.latitude)
            val destPoint = Point.fromLngLat(snappedLatLng.longitude, snappedLatLng.latitude)
            val waypoints = linePoints.map { Point.fromLngLat(it.longitude, it.latitude) }
            val originalLine = LineString.fromLngLats(waypoints)
            // lineSlice projects both positions onto the route and returns the stretch of route
            // between those projections.
            val sliceLine = TurfMisc.lineSlice(startPoint, destPoint, originalLine)
            val sliceLineLengthMeters = MapUtils.lineLength(sliceLine)
            val pointsCount = 3
            // pointsCount.plus(1) is 4, so a 200 m slice is cut into 50 m parts and the loop
            // places points at 50, 100 and 150 m.
            val eachShiftLengthMeters = sliceLineLengthMeters / pointsCount.plus(1)

            for (pointNumber in 1..pointsCount) {
                val pointDistanceMeters = pointNumber * eachShiftLengthMeters
                // along walks the slice's coordinates and returns the point at that distance in
                // meters.
                val point = TurfMeasurement.along(sliceLine.coordinates(), pointDistanceMeters, TurfConstants.UNIT_METERS)
                theShiftFromBlueToGrayPoints.add(LocationMapper.fromPoint(point!!))
            }
        }

        // The exact snapped location is always the last shift point, so the animation ends
        // precisely where the user is.
        theShiftFromBlueToGrayPoints.add(snappedLatLng)
        val secondLogMessage = "drawNavLine: theShiftFromBlueToGrayPoints size=${theShiftFromBlueToGrayPoints.size} and points=$theShiftFromBlueToGrayPoints"
        AppLogger.log(false, "snapping", "snappingLog", secondLogMessage)

        // On the main looper the pending step of the earlier sequence is cancelled before
        // shiftPoints and drawIndex are swapped, so the old sequence cannot continue alongside the
        // new one.
        mainHandler.post {
            mainHandler.removeCallbacks(drawRunnable)
            shiftPoints = theShiftFromBlueToGrayPoints
            drawIndex = 0
            drawRecursively()
        }
    }


}
