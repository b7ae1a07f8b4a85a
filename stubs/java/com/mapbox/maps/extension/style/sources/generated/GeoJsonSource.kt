// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(sourceId: String, data: FeatureCollection?) : Source(sourceId) {
    override val type: String get() = "geojson"
    var data: FeatureCollection? = data
        private set

    fun featureCollection(value: FeatureCollection): GeoJsonSource = apply { data = value }

    class Builder(private val sourceId: String) {
        private var data: FeatureCollection? = null
        fun featureCollection(value: FeatureCollection) = apply { data = value }
        fun feature(value: Feature) = apply { data = FeatureCollection.fromFeature(value) }
        fun build() = GeoJsonSource(sourceId, data)
    }
}
