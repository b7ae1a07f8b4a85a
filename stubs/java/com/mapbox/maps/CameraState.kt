// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps

import com.mapbox.geojson.Point

data class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double)
