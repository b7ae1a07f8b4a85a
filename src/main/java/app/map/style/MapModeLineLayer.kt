/*
 * Variant of the line renderer that takes its colors from the configured congestion color codes
 * and its width and offset from zoom interpolations. The offset is left out in navigation mode.
 */
package app.map.style

import app.insets.AppContext
import app.map.model.MapLineLayer
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.zendanex.itraffic.msgmaps.map.constants.MapMode

class MapModeLineLayer(
    mapLineLayer: MapLineLayer,
    private val mode: MapMode,
) : MapLineRenderer(mapLineLayer) {

    /**
     * Width and offset depend only on zoom, so per-line widths and opacities are not used here.
     */
    override fun createLayer(): LineLayer = lineLayer(layerId, sourceId) {
        visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
        lineColor(colorExpression())
        lineWidth(Expression.interpolate(ThickLineZoomInterpolation))
        if (mode != MapMode.NAVIGATION) {
            lineOffset(Expression.interpolate(ThinLineZoomInterpolation))
        }

    }

    // Colors come from the congestion configuration and are loaded only once.
    override fun syncIndexLists(): Boolean = let {
        // The congestion colors load only on the first call, which returns true and forces the
        // initial rebuild. A line color not in this list gets index -1 and is drawn black.
        if (colors.isEmpty()) {
            colors = AppContext.getInstance().configuration.congestionColorCodes.map {
                it.rgba.toInt()
            }
            true
        } else {
            false
        }
    }
}
