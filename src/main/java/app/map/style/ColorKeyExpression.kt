/*
 * Builds the literal "color" key that `MapLineRenderer` reads to pick each feature's color index.
 */
package app.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

val ColorKeyExpression: Expression.ExpressionBuilder.() -> Unit = {
    literal("color")
}
