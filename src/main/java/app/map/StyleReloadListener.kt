/*
 * Restores custom overlays after a style reload: every symbol and line layer recorded in the layer
 * registry is added again, then layer visibility is reapplied. With no registry, only the
 * visibility step runs.
 */
package app.map

import com.mapbox.maps.Style

@Suppress("DEPRECATION")
class StyleReloadListener(private val owner: MapFragment) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        owner.run {
            // Reapply custom layers
            owner.run {
                layerRegistry?.symbolLayerList?.forEach {
                    addSymbolLayer(it.mapSymbolLayer)

                }
                layerRegistry?.lineLayerList?.forEach {
                    addLineLayer(it.mapLineLayer)

                }
            }

            loadLayerVisibility()

        }
    }
}
