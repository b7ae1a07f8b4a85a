/*
 * Emits the lower interpolation stop, pairing zoom 10 with output 1; zooms below 10 clamp to 1.
 */
package app.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ThinLineStopAtZoom10 : (ExpressionBuilder) -> Unit {

    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(10L)
        builder.literal(1L)
    }
}
