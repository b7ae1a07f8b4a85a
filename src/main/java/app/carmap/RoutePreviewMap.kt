package app.carmap

import androidx.core.content.ContextCompat
import app.androidauto.model.AndroidAutoDestination
import app.map.layers.MapLayerIds
import app.map.model.MapLine
import app.map.model.MapLineLayer
import app.map.style.MapOverlayLayerManager
import app.util.AppUtils
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.zendanex.itraffic.R
import com.zendanex.msgcommons.entity.LatLng

/**
 * The car map of the route preview: the destination, one line per route choice with one of them
 * selected (drawn wider, over the others, once the map's style is ready), and the camera over the
 * routes.
 */
class RoutePreviewMap(val destination: AndroidAutoDestination) : MapboxCarMapObserver {
    private var mapboxMap: MapboxMap? = null
    private var surface: MapboxCarMapSurface? = null
    private var layers: MapOverlayLayerManager? = null

    /** One point list per route, in the order of the route rows. */
    var routeLines: List<List<LatLng>>? = null
        set(value) {
            field = value
            drawRoutes()
        }
    var selectedIndex: Int = 0
        private set

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        mapboxMap = mapboxCarMapSurface.mapSurface.getMapboxMap()
        surface = mapboxCarMapSurface
        val lines = routeLines
        if (lines.isNullOrEmpty()) {
            mapboxMap?.setCamera(CameraOptions.Builder().center(destination.destinationLocation).zoom(14.0).build())
        } else {
            fitCamera(lines.flatten(), 0L)
        }
        val map = mapboxMap!!
        map.getStyle {
            // Skipped if the map was detached before its style was ready.
            if (mapboxMap !== map) return@getStyle
            layers = CarMapParts.layers(map, MapLayerIds.NAVIGATION_PREVIEW)
            drawRoutes()
        }
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        layers?.removeLineLayer(LINE_LAYER_ID)
        layers = null
        surface = null
        mapboxMap = null
    }

    /** Marks the route at index as the selected one; an index outside the lines is kept as is. */
    fun selectRoute(index: Int) {
        selectedIndex = index
        drawRoutes()
    }

    /** The route lines on the map, the selected one last so that it lies over the others. */
    private fun drawRoutes() {
        val layers = layers ?: return
        val context = surface?.carContext ?: return
        val lines = routeLines
        if (lines.isNullOrEmpty()) {
            layers.removeLineLayer(LINE_LAYER_ID)
            return
        }
        val others = ContextCompat.getColor(context, R.color.navigation_line_trivial)
        val selected = ContextCompat.getColor(context, R.color.navigation_line_main)
        val mapLines = lines.mapIndexed { index, points ->
            if (index == selectedIndex) MapLine(index, points, selected, AppUtils.dpToPx(context, 3.0f), 1f)
            else MapLine(index, points, others, AppUtils.dpToPx(context, 1.5f), 1f)
        }.sortedBy { it.id == selectedIndex }
        layers.upsertLineLayer(MapLineLayer(LINE_LAYER_ID, mapLines, 5f, 22f, false))
    }

    /** Moves the camera so that all the points are in view; without a map it does nothing. */
    fun fitCamera(points: List<LatLng>, durationMs: Long) {
        val map = mapboxMap ?: return
        if (points.isEmpty()) return
        val camera = map.cameraForCoordinates(
            points.map { Point.fromLngLat(it.longitude, it.latitude) },
            EdgeInsets(40.0, 40.0, 40.0, 40.0),
        )
        map.setCamera(camera)
    }

    /** Changes the zoom by delta (positive zooms in). */
    fun zoom(delta: Double) {
        val map = mapboxMap ?: return
        map.setCamera(CameraOptions.Builder().zoom(map.cameraState.zoom + delta).build())
    }

    /** Drops the routes, their lines and the map. */
    fun release() {
        routeLines = null
        mapboxMap = null
    }

    private companion object {
        /** The phone's route preview line layer, whose place the preview's layer order gives. */
        const val LINE_LAYER_ID = "NaivgationPreviewLayer"
    }
}
