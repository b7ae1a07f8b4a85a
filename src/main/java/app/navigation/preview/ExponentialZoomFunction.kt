/*
 * Supplies 1.5 as the base for exponential zoom interpolation of widths.
 */
package app.navigation.preview

import com.mapbox.maps.extension.style.expressions.generated.Expression

object ExponentialZoomFunction : (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(it: Expression.ExpressionBuilder) {
        it.literal(1.5)
    }
}
