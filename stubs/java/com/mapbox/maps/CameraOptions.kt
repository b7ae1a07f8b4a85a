// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps

import com.mapbox.geojson.Point

data class CameraOptions(
    val center: Point?,
    val padding: EdgeInsets?,
    val anchor: ScreenCoordinate?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?,
) {
    fun toBuilder(): Builder = Builder().center(center).padding(padding).anchor(anchor).zoom(zoom).bearing(bearing).pitch(pitch)

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var anchor: ScreenCoordinate? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        fun center(value: Point?) = apply { center = value }
        fun padding(value: EdgeInsets?) = apply { padding = value }
        fun anchor(value: ScreenCoordinate?) = apply { anchor = value }
        fun zoom(value: Double?) = apply { zoom = value }
        fun bearing(value: Double?) = apply { bearing = value }
        fun pitch(value: Double?) = apply { pitch = value }
        fun build() = CameraOptions(center, padding, anchor, zoom, bearing, pitch)
    }
}
