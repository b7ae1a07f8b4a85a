package app.carmap

import app.androidauto.model.AndroidAutoDestination
import app.navigation.preview.NavigationLineDrawer
import app.geo.listeners.LocationCameraFollower
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.zendanex.msgcommons.entity.GeoPoint
import route.model.RouteSegment
import androidauto.AndroidAutoManager
import androidauto.WainCarAppSession
import app.location.LocationHolder
import app.util.AppUtils
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.msgnavigationservices.entity.GpsPoint

/**
 * The car map during navigation: the route being driven (points and micro level segments, drawn
 * by the line drawer once the map's style is ready) and the distance left to the next
 * instruction. While the map is attached, the controller keeps the camera on the car.
 */
class RouteMap(val destination: AndroidAutoDestination) : MapboxCarMapObserver {
    private var mapboxMap: MapboxMap? = null
    var routePoints: List<GeoPoint>? = null
    var microLevelSegments: List<RouteSegment> = emptyList()
    var lineDrawer: NavigationLineDrawer? = null
    /** Keeps the camera on the car's position; resumed from the map actions. */
    var controller: LocationCameraFollower? = null
    /** Metres to the next instruction, as last reported by the guidance. */
    var distanceToNextInstruction: Int? = null

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        mapboxMap = mapboxCarMapSurface.mapSurface.getMapboxMap()
        val points = routePoints
        if (points.isNullOrEmpty()) {
            mapboxMap?.setCamera(CameraOptions.Builder().center(destination.destinationLocation).zoom(14.0).build())
        } else {
            mapboxMap?.setCamera(
                mapboxMap!!.cameraForCoordinates(
                    points.map { Point.fromLngLat(it.longitude, it.latitude) },
                    EdgeInsets(40.0, 40.0, 40.0, 40.0),
                )
            )
        }
        controller = CarMapParts.follower(mapboxCarMapSurface, MapMode.ANDROID_AUTO_NAVIGATING)
        val map = mapboxMap!!
        map.getStyle {
            // Skipped if the map was detached before its style was ready.
            if (mapboxMap !== map) return@getStyle
            val from = LocationHolder.location?.let { GpsPoint(it.latitude, it.longitude) }
                ?: routePoints?.firstOrNull()?.let { GpsPoint(it.latitude, it.longitude) }
            val to = destination.destinationLocation.let { GpsPoint(it.latitude(), it.longitude()) }
            val darkMode = (AndroidAutoManager.navigationHandler as? WainCarAppSession)?.darkMode ?: false
            lineDrawer = NavigationLineDrawer(mapboxCarMapSurface.carContext, CarMapParts.layers(map), from ?: to, to, darkMode)
            routePoints?.takeIf { it.isNotEmpty() }?.let { lineDrawer?.updateRoute(microLevelSegments, it) }
        }
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        controller?.destroy()
        controller = null
        lineDrawer?.let {
            it.trafficTask?.stop()
            it.removeLayers()
            AppUtils.unregisterBus(it)
        }
        lineDrawer = null
        mapboxMap = null
    }

    /** Changes the zoom by delta (positive zooms in). */
    fun zoomBy(delta: Double) {
        val map = mapboxMap ?: return
        map.setCamera(CameraOptions.Builder().zoom(map.cameraState.zoom + delta).build())
    }

    /** Forgets the route and the map. */
    fun clear() {
        routePoints = null
        microLevelSegments = emptyList()
        lineDrawer?.let {
            it.trafficTask?.stop()
            it.removeLayers()
            AppUtils.unregisterBus(it)
        }
        lineDrawer = null
        distanceToNextInstruction = null
        mapboxMap = null
    }
}
