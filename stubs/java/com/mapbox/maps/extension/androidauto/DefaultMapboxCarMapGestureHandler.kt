// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.androidauto

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.ScreenCoordinate
import kotlin.math.ln

/** Scrolls pan the camera by the distance moved and scales zoom it; flings are not animated. */
open class DefaultMapboxCarMapGestureHandler : MapboxCarMapGestureHandler {
    override fun onScroll(carMapSurface: MapboxCarMapSurface, visibleFocalPoint: ScreenCoordinate, distanceX: Float, distanceY: Float) {
        val map = carMapSurface.mapSurface.getMapboxMap()
        val focus = map.pixelForCoordinate(map.cameraState.center)
        val center = map.coordinateForPixel(ScreenCoordinate(focus.x + distanceX, focus.y + distanceY))
        map.setCamera(CameraOptions.Builder().center(center).build())
    }

    override fun onFling(carMapSurface: MapboxCarMapSurface, velocityX: Float, velocityY: Float) {
    }

    override fun onScale(carMapSurface: MapboxCarMapSurface, scaleFactor: Float, focusX: Float, focusY: Float) {
        if (scaleFactor <= 0f) return
        val map = carMapSurface.mapSurface.getMapboxMap()
        map.setCamera(CameraOptions.Builder().zoom(map.cameraState.zoom + ln(scaleFactor.toDouble()) / ln(2.0)).build())
    }
}
