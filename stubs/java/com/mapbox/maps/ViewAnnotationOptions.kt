// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps

import com.mapbox.geojson.Point

class ViewAnnotationOptions(val geometry: Point, val anchor: ViewAnnotationAnchor?, val allowOverlap: Boolean) {
    class Builder {
        private var geometry: Point? = null
        private var anchor: ViewAnnotationAnchor? = null
        private var allowOverlap = false
        fun geometry(value: Point) = apply { geometry = value }
        fun anchor(value: ViewAnnotationAnchor) = apply { anchor = value }
        fun allowOverlap(value: Boolean) = apply { allowOverlap = value }
        fun build() = ViewAnnotationOptions(requireNotNull(geometry) { "geometry is required" }, anchor, allowOverlap)
    }
}
