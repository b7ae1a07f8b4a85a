/*
 * Builds a Mapbox style expression: a builder is made from the source string, the caller's block
 * fills it, then it is built.
 */
package app.mapexpression

import com.mapbox.maps.extension.style.expressions.generated.Expression

object ExpressionUtils {

    @JvmStatic
    fun build(
            name: String,
            source : String,
            block: (Expression.ExpressionBuilder) -> Unit
    ): Expression {
        val builder = Expression.ExpressionBuilder(source)
        block(builder)
        return builder.build()
    }
}
