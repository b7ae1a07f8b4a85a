/*
 * Writes one interpolation stop whose output is a list: the stop's timestamp literal, then the
 * whole list of doubles as one array literal.
 */
package app.map.style

import app.map.model.TimestampedValue
import com.mapbox.maps.extension.style.expressions.generated.Expression
import kotlin.jvm.internal.Ref

class ListStopLambda(
    private val stop: TimestampedValue,
    private val values: Ref.ObjectRef<List<Double>>,
) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal(stop.timestamp)
        builder.literal(values.element!!)
    }
}
