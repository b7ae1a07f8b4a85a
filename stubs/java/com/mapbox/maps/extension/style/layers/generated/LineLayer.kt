// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type: String get() = "line"
    override fun visibility(visibility: Visibility): LineLayer = apply { super.visibility(visibility) }
    override fun minZoom(minZoom: Double): LineLayer = apply { super.minZoom(minZoom) }
    override fun maxZoom(maxZoom: Double): LineLayer = apply { super.maxZoom(maxZoom) }
    /**
     * In this stub the setters only record the value in properties; in the SDK, a layer already
     * added to a style also sends each value it is given to that style at once.
     */
    fun lineCap(lineCap: LineCap) = apply { properties["line-cap"] = lineCap }
    fun lineJoin(lineJoin: LineJoin) = apply { properties["line-join"] = lineJoin }
    fun lineColor(lineColor: Expression) = apply { properties["line-color"] = lineColor }
    fun lineWidth(lineWidth: Expression) = apply { properties["line-width"] = lineWidth }
    fun lineOpacity(lineOpacity: Expression) = apply { properties["line-opacity"] = lineOpacity }
    fun lineOffset(lineOffset: Expression) = apply { properties["line-offset"] = lineOffset }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
