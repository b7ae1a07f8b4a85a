/*
 * Writes one interpolation stop into a Mapbox expression builder: the stop's timestamp as the
 * input, then a single double as the output.
 */
package app.map.style

import app.map.model.TimestampedValue
import com.mapbox.maps.extension.style.expressions.generated.Expression
import kotlin.jvm.internal.Ref

class DoubleStopLambda(
    private val stop: TimestampedValue,
    private val value: Ref.ObjectRef<Double>,
) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal(stop.timestamp)
        // The ref is read at invoke time, and it must be filled by then.
        builder.literal(value.element!!)
    }
}
