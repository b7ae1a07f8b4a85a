package app.carmap

import app.androidauto.model.AndroidAutoDestination
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.zendanex.msgcommons.entity.LatLng2

/**
 * The car map of the route preview: the destination, one line per route choice with one of them
 * selected, and the camera over the routes.
 */
class RoutePreviewMap(val destination: AndroidAutoDestination) : MapboxCarMapObserver {
    private var mapboxMap: MapboxMap? = null

    /** One point list per route, in the order of the route rows. */
    var routeLines: List<List<LatLng2>>? = null
    var selectedIndex: Int = 0
        private set

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        mapboxMap = mapboxCarMapSurface.mapSurface.getMapboxMap()
        val lines = routeLines
        if (lines.isNullOrEmpty()) {
            mapboxMap?.setCamera(CameraOptions.Builder().center(destination.destinationLocation).zoom(14.0).build())
        } else {
            fitCamera(lines.flatten(), 0L)
        }
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        mapboxMap = null
    }

    /** Marks the route at index as the selected one; an index outside the lines is kept as is. */
    fun selectRoute(index: Int) {
        selectedIndex = index
    }

    /** Moves the camera so that all the points are in view; without a map it does nothing. */
    fun fitCamera(points: List<LatLng2>, durationMs: Long) {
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

    /** Drops the routes and the map. */
    fun release() {
        routeLines = null
        mapboxMap = null
    }
}
