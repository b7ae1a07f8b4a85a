/*
 * Builds the literal "opacity" key used to match each feature's opacity index.
 */
package app.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

val OpacityKeyExpression: Expression.ExpressionBuilder.() -> Unit = {
    literal("opacity")
}
