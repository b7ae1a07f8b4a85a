/*
 * Emits the lower interpolation stop, pairing zoom 10 with output 2.0; zooms below 10 clamp to
 * 2.0.
 */
package app.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ThickLineStopAtZoom10 : (ExpressionBuilder) -> Unit {

    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(10L)
        builder.literal(2.0)
    }
}
