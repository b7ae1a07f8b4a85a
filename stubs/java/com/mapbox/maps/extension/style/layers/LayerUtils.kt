// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
@file:JvmName("LayerUtils")

package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

fun Style.getLayer(layerId: String): Layer? = findLayer(layerId)

fun Style.addLayer(layer: Layer) = putLayer(layer, null)

fun Style.addLayerBelow(layer: Layer, below: String?) = putLayer(layer, below)
