// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type: String get() = "symbol"
    override fun visibility(visibility: Visibility): SymbolLayer = apply { super.visibility(visibility) }
    override fun minZoom(minZoom: Double): SymbolLayer = apply { super.minZoom(minZoom) }
    override fun maxZoom(maxZoom: Double): SymbolLayer = apply { super.maxZoom(maxZoom) }
    /**
     * Each setter routed through here only stores the value in properties, whereas in the SDK a
     * symbol layer that is already in a style also applies every value it is given to the style at
     * once.
     */
    private fun put(name: String, value: Any?) = apply { properties[name] = value }
    fun iconImage(iconImage: String) = put("icon-image", iconImage)
    fun iconAllowOverlap(iconAllowOverlap: Boolean) = put("icon-allow-overlap", iconAllowOverlap)
    fun iconAnchor(iconAnchor: IconAnchor) = put("icon-anchor", iconAnchor)
    fun iconRotationAlignment(alignment: IconRotationAlignment) = put("icon-rotation-alignment", alignment)
    fun iconRotate(iconRotate: Double) = put("icon-rotate", iconRotate)
    fun iconSize(iconSize: Expression) = put("icon-size", iconSize)
    fun textField(textField: String) = put("text-field", textField)
    fun textLineHeight(textLineHeight: Double) = put("text-line-height", textLineHeight)
    fun textPadding(textPadding: Double) = put("text-padding", textPadding)
    fun textMaxAngle(textMaxAngle: Double) = put("text-max-angle", textMaxAngle)
    fun textAnchor(textAnchor: TextAnchor) = put("text-anchor", textAnchor)
    fun textMaxWidth(textMaxWidth: Double) = put("text-max-width", textMaxWidth)
    fun textColor(textColor: Expression) = put("text-color", textColor)
    fun textHaloWidth(textHaloWidth: Double) = put("text-halo-width", textHaloWidth)
    fun textHaloBlur(textHaloBlur: Double) = put("text-halo-blur", textHaloBlur)
    fun textHaloColor(textHaloColor: Expression) = put("text-halo-color", textHaloColor)
    fun textAllowOverlap(textAllowOverlap: Boolean) = put("text-allow-overlap", textAllowOverlap)
    fun textSize(textSize: Expression) = put("text-size", textSize)
    fun textOffset(textOffset: Expression) = put("text-offset", textOffset)
    fun textOffset(textOffset: List<Double>) = put("text-offset", textOffset)
}
