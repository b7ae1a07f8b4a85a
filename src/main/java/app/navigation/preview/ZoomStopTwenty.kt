/*
 * Emits the stop pair zoom 20, output 0.73, the same output as the zoom 18 stop.
 */
package app.navigation.preview

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

object ZoomStopTwenty : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(20L)
        builder.literal(0.73)
    }
}
