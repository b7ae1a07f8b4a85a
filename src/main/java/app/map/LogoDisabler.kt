/*
 * Turns off the Mapbox logo when applied to its settings.
 */
package app.map

import com.mapbox.maps.plugin.logo.generated.LogoSettings

object LogoDisabler : (LogoSettings) -> Unit {
    override fun invoke(settings: LogoSettings) {
        settings.enabled = false
    }
}
