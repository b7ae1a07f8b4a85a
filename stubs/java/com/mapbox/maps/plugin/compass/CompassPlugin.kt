// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.compass.generated.CompassSettings

class CompassPlugin {
    val settings = CompassSettings()
    val clickListeners = mutableListOf<OnCompassClickListener>()

    fun updateSettings(block: CompassSettings.() -> Unit) = settings.block()
    fun addCompassClickListener(listener: OnCompassClickListener) {
        clickListeners += listener
    }
    fun removeCompassClickListener(listener: OnCompassClickListener) {
        clickListeners -= listener
    }
}

val MapView.compass: CompassPlugin
    get() = plugin("compass") { CompassPlugin() }
