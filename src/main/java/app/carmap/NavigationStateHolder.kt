package app.carmap

import app.geo.listeners.LocationCameraFollower
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface

/**
 * Observes the car map surface: holds it while attached so the car screens can zoom, and the
 * location follower that keeps the camera on the car's position.
 */
class NavigationStateHolder : MapboxCarMapObserver {
    var carMapSurface: MapboxCarMapSurface? = null
    var locationFollower: LocationCameraFollower? = null

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        carMapSurface = mapboxCarMapSurface
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        if (carMapSurface === mapboxCarMapSurface) carMapSurface = null
    }

    /** Changes the zoom by delta (positive zooms in); does nothing without a surface. */
    fun zoomBy(delta: Double) {
        val map = carMapSurface?.mapSurface?.getMapboxMap() ?: return
        map.setCamera(CameraOptions.Builder().zoom(map.cameraState.zoom + delta).build())
    }
}
