/*
 * Emits the stop pair zoom 8, output 0.0, used by the interpolation in LineWidthExpression.
 */
package app.navigation.preview

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

object ZoomStopEightToZero : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(8L)
        builder.literal(0.0)
    }
}
