package app.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

/**
 * Builds a line layer's opacity match: each feature's opacity index picks that entry of the
 * renderer's distinct opacities; an index not in the list, including -1, gives full opacity.
 */
class OpacityMatchExpression(private val renderer: MapLineRenderer) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.get(OpacityKeyExpression)
        renderer.opacities.forEachIndexed { i, opacity ->
            builder.literal(i.toLong())
            builder.literal(opacity.toDouble())
        }
        builder.literal(1.0)
    }
}
