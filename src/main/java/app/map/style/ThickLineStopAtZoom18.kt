/*
 * Emits the upper interpolation stop, pairing zoom 18 with output 4.0; zooms above 18 clamp to
 * 4.0.
 */
package app.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ThickLineStopAtZoom18 : (ExpressionBuilder) -> Unit {

    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(18L)
        builder.literal(4.0)
    }
}
