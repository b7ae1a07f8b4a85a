// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.viewport

import com.mapbox.maps.MapSurface
import java.util.WeakHashMap

/** Whether the camera follows a viewport state; idle() stops any following. */
class ViewportPlugin {
    var isIdle = true
        private set

    fun idle() {
        isIdle = true
    }
}

object ViewportUtils {
    private val plugins = WeakHashMap<MapSurface, ViewportPlugin>()

    @JvmStatic
    fun getViewport(mapSurface: MapSurface): ViewportPlugin = synchronized(plugins) { plugins.getOrPut(mapSurface) { ViewportPlugin() } }
}
