/*
 * Turns off the Mapbox attribution control when applied to its settings.
 */
package app.map

import com.mapbox.maps.plugin.attribution.generated.AttributionSettings

object AttributionDisabler : (AttributionSettings) -> Unit {
    override fun invoke(settings: AttributionSettings) {
        settings.enabled = false
    }
}
