/*
 * Turns a map line layer into a Mapbox LineLayer with rounded caps and joins, visibility taken
 * from the base renderer's visible flag, a per-feature opacity lookup and a width that depends on
 * zoom.
 */
package app.navigation.preview

import app.map.model.MapLineLayer
import app.map.style.MapLineRenderer
import app.map.style.OpacityKeyExpression
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

class ArrowLineLayer(
    layer: MapLineLayer,
    private val lineWidth: Float
) : MapLineRenderer(layer) {

    override fun createLayer(): LineLayer = lineLayer(layerId, sourceId) {
        visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
        lineCap(LineCap.ROUND)
        lineJoin(LineJoin.ROUND)
        lineColor(colorExpression())
        lineWidth(widthExpression())
        // Opacity is set only when opacities is not empty. Each feature's OpacityKeyExpression
        // value picks the entry at that index, so key 1 gives opacities[1], and any other key
        // falls back to 1.0.
        if (opacities.isNotEmpty()) {
            lineOpacity(
                Expression.match {
                    get(OpacityKeyExpression)
                    opacities.forEachIndexed { i, it ->
                        literal(i.toLong())
                        literal(it.toDouble())
                    }
                    literal(1.0)
                }
            )
        }
    }

    /**
     * Width grows exponentially with base 1.5, from lineWidth at zoom 10 to twice lineWidth at
     * zoom 18; a lineWidth of 4 gives 4 and then 8.
     */
    override fun widthExpression() = Expression.interpolate {
        exponential(ExponentialZoomFunction)
        zoom()
        stop {
            literal(10L)
            literal(lineWidth.toDouble())
        }
        stop {
            literal(18L)
            literal(lineWidth * 2.0)
        }
    }
}
