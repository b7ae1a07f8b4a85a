package app.carmap

import app.androidauto.model.AndroidAutoDestination
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface

/**
 * The car map of a place list: the camera is fitted over the listed destinations (the visible
 * rows only, once the host reports them) inside the padding.
 */
class MapRenderer(val padding: EdgeInsets) : MapboxCarMapObserver {
    private var mapboxMap: MapboxMap? = null
    var destinations: List<AndroidAutoDestination> = emptyList()
    /** Rows the host shows, as start (inclusive) and end (exclusive); null means all. */
    var visibleRange: IntRange? = null

    /** True while the map surface is attached, so render can draw right away. */
    val ready: Boolean
        get() = mapboxMap != null

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        mapboxMap = mapboxCarMapSurface.mapSurface.getMapboxMap()
        render()
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        mapboxMap = null
    }

    fun render() {
        val map = mapboxMap ?: return
        val range = visibleRange
        val shown = if (range == null) destinations else destinations.filterIndexed { index, _ -> index in range }
        if (shown.isEmpty()) return
        val points: List<Point> = shown.map { it.destinationLocation }
        map.setCamera(map.cameraForCoordinates(points, padding))
    }

    /** Changes the zoom by delta (positive zooms in). */
    fun zoomBy(delta: Double) {
        val map = mapboxMap ?: return
        map.setCamera(CameraOptions.Builder().zoom(map.cameraState.zoom + delta).build())
    }
}
