package app.carmap

import app.geo.listeners.LocationCameraFollower
import app.map.CameraUpdater
import app.map.layers.MapLayerIds
import app.map.layers2.MapLayerStack
import app.map.style.MapOverlayLayerManager
import app.util.AppUtils
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.mapbox.maps.plugin.locationcomponent.location2
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import location.LocationPermissions
import java.lang.ref.WeakReference

/**
 * The camera follower and the layer registry of the car's map surface, made as the phone's map
 * fragment makes its own (MapStyleLoadHandler) once its map is ready.
 */
object CarMapParts {
    /**
     * A follower of the car's position on the surface's map in the mode given: it starts tracking
     * at once, or with the first fix once location is allowed.
     */
    fun follower(surface: MapboxCarMapSurface, mapMode: MapMode): LocationCameraFollower {
        val map = surface.mapSurface.getMapboxMap()
        val screen = surface.carContext.resources.displayMetrics
        return LocationCameraFollower(
            surface.carContext, screen.widthPixels.toDouble(), screen.heightPixels.toDouble(), false,
            WeakReference(map), surface.mapSurface.location2, mapMode, CameraUpdater(WeakReference(map)), null
        ).also {
            AppUtils.registerBus(it)
            if (LocationPermissions.isLocationPermissionDenied(surface.carContext)) {
                it.pendingStart = true
            } else {
                it.startLocationTracking()
            }
        }
    }

    /** The layer registry of the map, its layers stacked in the order given. */
    fun layers(map: MapboxMap, order: List<String> = MapLayerIds.NAVIGATION): MapOverlayLayerManager =
        MapOverlayLayerManager(MapLanguage.ENGLISH, map, MapLayerStack(order)) {}
}
