package app.carmap

import app.androidauto.model.AndroidAutoDestination
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface

/**
 * The car map of a destination's details: the camera is centred on the destination, inside the
 * padding, whenever the map attaches or the destination changes.
 */
class DestinationMap : MapboxCarMapObserver {
    private var mapboxMap: MapboxMap? = null
    var destination: AndroidAutoDestination? = null
    var padding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        mapboxMap = mapboxCarMapSurface.mapSurface.getMapboxMap()
        showDestination()
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        mapboxMap = null
    }

    fun updateDestination(destination: AndroidAutoDestination) {
        this.destination = destination
        showDestination()
    }

    /** Changes the zoom by delta (positive zooms in). */
    fun zoomBy(delta: Double) {
        val map = mapboxMap ?: return
        map.setCamera(CameraOptions.Builder().zoom(map.cameraState.zoom + delta).build())
    }

    private fun showDestination() {
        val map = mapboxMap ?: return
        val point = destination?.destinationLocation ?: return
        map.setCamera(CameraOptions.Builder().center(point).padding(padding).zoom(15.0).build())
    }
}
