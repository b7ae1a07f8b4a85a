package app.carmap

import app.geo.listeners.LocationCameraFollower
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.zendanex.itraffic.msgmaps.map.constants.MapMode

/**
 * Observes the car map surface: holds it while attached so the car screens can zoom, and the
 * location follower that keeps the camera on the car's position while the screen whose lifecycle
 * it observes (the landing screen) is resumed.
 */
class NavigationStateHolder : MapboxCarMapObserver, DefaultLifecycleObserver {
    var carMapSurface: MapboxCarMapSurface? = null
    var locationFollower: LocationCameraFollower? = null
    private var resumed = false

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        carMapSurface = mapboxCarMapSurface
        follow()
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        if (carMapSurface === mapboxCarMapSurface) {
            carMapSurface = null
            stopFollowing()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        follow()
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
        stopFollowing()
    }

    private fun follow() {
        val surface = carMapSurface ?: return
        if (resumed && locationFollower == null) locationFollower = CarMapParts.follower(surface, MapMode.ANDROID_AUTO)
    }

    private fun stopFollowing() {
        locationFollower?.destroy()
        locationFollower = null
    }

    /** Changes the zoom by delta (positive zooms in); does nothing without a surface. */
    fun zoomBy(delta: Double) {
        val map = carMapSurface?.mapSurface?.getMapboxMap() ?: return
        map.setCamera(CameraOptions.Builder().zoom(map.cameraState.zoom + delta).build())
    }
}
