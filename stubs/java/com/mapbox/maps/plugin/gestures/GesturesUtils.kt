// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapboxMap

/** The gesture extensions in their static form. */
object GesturesUtils {
    @JvmStatic
    fun addOnMapClickListener(map: MapboxMap, listener: OnMapClickListener) = map.addOnMapClickListener(listener)

    @JvmStatic
    fun removeOnMapClickListener(map: MapboxMap, listener: OnMapClickListener) = map.removeOnMapClickListener(listener)

    @JvmStatic
    fun addOnMoveListener(map: MapboxMap, listener: OnMoveListener) = map.addOnMoveListener(listener)

    @JvmStatic
    fun removeOnMoveListener(map: MapboxMap, listener: OnMoveListener) = map.removeOnMoveListener(listener)
}
