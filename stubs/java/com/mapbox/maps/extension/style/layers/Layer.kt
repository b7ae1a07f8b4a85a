// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.extension.style.layers.properties.PropertyValue
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer(val layerId: String, val sourceId: String?) {
    abstract val type: String
    val properties = LinkedHashMap<String, Any?>()
    var minZoom: Double? = null
        private set
    var maxZoom: Double? = null
        private set

    val visibility: Visibility?
        get() = properties["visibility"] as Visibility?

    open fun visibility(visibility: Visibility): Layer = apply { properties["visibility"] = visibility }
    open fun minZoom(minZoom: Double): Layer = apply { this.minZoom = minZoom }
    open fun maxZoom(maxZoom: Double): Layer = apply { this.maxZoom = maxZoom }
    fun setProperty(value: PropertyValue<*>) {
        properties[value.propertyName] = value.value
    }
}
