/*
 * Serializable POI settings holding a parking list and an optional external link that may be null.
 */
package app.poi3

import java.io.Serializable

data class PoiConfig (
        val id: Int,
        val hasWalking: Boolean,
        val parkings: List<PoiConfigParking>,
        val isIndoor: Boolean,
        val external: PoiConfigExternalLinking?
): Serializable
