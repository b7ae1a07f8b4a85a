// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.logo.generated.LogoSettings

class LogoPlugin {
    val settings = LogoSettings()
    fun updateSettings(block: LogoSettings.() -> Unit) = settings.block()
}

val MapView.logo: LogoPlugin
    get() = plugin("logo") { LogoPlugin() }
