/*
 * Emits the stop pair zoom 18, output 0.73, used by the interpolation in LineWidthExpression.
 */
package app.navigation.preview

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

object ZoomStopEighteen : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(18L)
        builder.literal(0.73)
    }
}
