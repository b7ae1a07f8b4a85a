/*
 * Supplies base 1 to the exponential interpolation in LineWidthExpression, which makes it linear.
 */
package app.navigation.preview

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

object ExponentialBase : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(1L)
    }
}
