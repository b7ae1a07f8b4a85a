// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.androidauto

import com.mapbox.maps.ScreenCoordinate

interface MapboxCarMapGestureHandler {
    fun onScroll(carMapSurface: MapboxCarMapSurface, visibleFocalPoint: ScreenCoordinate, distanceX: Float, distanceY: Float)
    fun onFling(carMapSurface: MapboxCarMapSurface, velocityX: Float, velocityY: Float)
    fun onScale(carMapSurface: MapboxCarMapSurface, scaleFactor: Float, focusX: Float, focusY: Float)
}
