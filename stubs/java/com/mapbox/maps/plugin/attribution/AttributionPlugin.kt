// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.attribution.generated.AttributionSettings

class AttributionPlugin {
    val settings = AttributionSettings()
    fun updateSettings(block: AttributionSettings.() -> Unit) = settings.block()
}

val MapView.attribution: AttributionPlugin
    get() = plugin("attribution") { AttributionPlugin() }
