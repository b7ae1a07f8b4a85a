// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

/** The camera animation extensions in their static form. */
object CameraAnimationsUtils {
    @JvmStatic
    fun easeTo(map: MapboxMap, cameraOptions: CameraOptions, animationOptions: MapAnimationOptions?) =
        map.easeTo(cameraOptions, animationOptions)
}
