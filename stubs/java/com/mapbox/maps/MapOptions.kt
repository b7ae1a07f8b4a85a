// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps

class MapOptions(val contextMode: ContextMode?) {
    fun toBuilder() = Builder().contextMode(contextMode)

    class Builder {
        private var contextMode: ContextMode? = null
        fun contextMode(value: ContextMode?) = apply { contextMode = value }
        fun build() = MapOptions(contextMode)
    }
}
