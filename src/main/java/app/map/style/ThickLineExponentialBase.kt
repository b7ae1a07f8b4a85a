/*
 * Emits base 1.5 for an exponential interpolation, so output rises faster near the upper zoom
 * stop.
 */
package app.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ThickLineExponentialBase : (ExpressionBuilder) -> Unit {

    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(1.5)
    }
}
