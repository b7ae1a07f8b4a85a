// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

class FillExtrusionLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type: String get() = "fill-extrusion"
}
