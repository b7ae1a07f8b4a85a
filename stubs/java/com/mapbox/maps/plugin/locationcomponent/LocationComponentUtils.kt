// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
@file:JvmName("LocationComponentUtils")

package com.mapbox.maps.plugin.locationcomponent

import android.content.Context
import com.mapbox.maps.MapSurface
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck2D

val MapView.location2: LocationComponentPlugin2
    get() = plugin("location") { LocationComponentPlugin2() }

val MapSurface.location2: LocationComponentPlugin2
    get() = plugin("location") { LocationComponentPlugin2() }

/** No images are drawn, so the default puck carries none. */
fun LocationComponentPlugin2.createDefault2DPuck(context: Context, withBearing: Boolean = false): LocationPuck2D =
    LocationPuck2D()
