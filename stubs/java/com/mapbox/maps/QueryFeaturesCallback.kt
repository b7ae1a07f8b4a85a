// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps

import com.mapbox.bindgen.Expected

fun interface QueryFeaturesCallback {
    fun run(features: Expected<String, MutableList<QueriedFeature>>)
}
