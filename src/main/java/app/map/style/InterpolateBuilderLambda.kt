/*
 * Fills a Mapbox interpolate expression from a MapIconScale. It picks an exponential curve with
 * the given base or a linear one, uses zoom as the input, and adds a stop for each entry whose
 * value is a number or an array starting with a number.
 */
package app.map.style

import app.map.model.MapIconScale
import com.mapbox.maps.extension.style.expressions.generated.Expression
import kotlin.jvm.internal.Ref

class InterpolateBuilderLambda(
    private val interpolation: MapIconScale,
) : (Expression.InterpolatorBuilder) -> Unit {
    override fun invoke(builder: Expression.InterpolatorBuilder) {
        val ib = interpolation
        when (ib) {
            is MapIconScale.InterpolatedIconScale -> {
                builder.exponential { literal(ib.base) }
            }
            else -> {
                builder.linear()
            }
        }
        builder.zoom()
        for (stop in ib.stops) {
            val any = stop.value
            val doubleVal = Ref.ObjectRef<Double>()
            val listVal = Ref.ObjectRef<List<Double>>()
            if (any is Number) {
                doubleVal.element = any.toDouble()
            } else if (any is Array<*>) {
                // Only the first element is checked, and later non-numbers are dropped, so [1,
                // "x", 2] becomes [1.0, 2.0].
                if (!any.isEmpty() && any[0] is Number) {
                    listVal.element = any.toList()
                        .mapNotNull { (it as? Number)?.toDouble() }
                }
            }
            when {
                // Entries with any other value type, or with an empty result, add no stop.
                doubleVal.element != null -> builder.stop(DoubleStopLambda(stop, doubleVal))
                listVal.element?.isNotEmpty() == true -> builder.stop(ListStopLambda(stop, listVal))
            }
        }
    }
}
