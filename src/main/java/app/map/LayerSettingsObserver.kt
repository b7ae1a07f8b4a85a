/*
 * On each layer status change, finds the group with that layer id in the fragment's settings and
 * applies the new visibility to each of its map layer ids with the group's match condition; an
 * unknown id or missing settings does nothing.
 */
package app.map

import androidx.lifecycle.Observer
import app.layers.LayerStatus
import app.map.model.SingleLayerDescriptor

class LayerSettingsObserver(private val owner: MapFragment) : Observer<LayerStatus> {
    override fun onChanged(value: LayerStatus) {
        val fragment = owner
        val descriptor = fragment.mapSettingsDescriptor
        val layersDescriptor = descriptor?.mapSettingsLayersDescriptor
        val layerDescriptor = layersDescriptor?.find { it.id == value.layerId } ?: return
        layerDescriptor.layerIds
            .map { SingleLayerDescriptor(it, value.visible, layerDescriptor.matchCondition) }
            .let { fragment.applyLayerVisibilities(ArrayList(it)) }
    }
}
