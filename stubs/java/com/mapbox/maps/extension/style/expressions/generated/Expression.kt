// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.style.expressions.generated

/** A style expression as data: a literal value, or a list whose first item names the operator. */
class Expression internal constructor(val contents: Any?) {

    fun toJson(): String = write(contents)

    override fun toString(): String = toJson()

    override fun equals(other: Any?): Boolean = other is Expression && other.contents == contents

    override fun hashCode(): Int = contents.hashCode()

    open class ExpressionBuilder(private val operator: String) {
        protected val arguments = mutableListOf<Expression>()

        fun addArgument(expression: Expression) = apply { arguments += expression }
        fun literal(value: Double) = addArgument(Expression(value))
        fun literal(value: Long) = addArgument(Expression(value))
        fun literal(value: String) = addArgument(Expression(value))
        fun literal(value: Boolean) = addArgument(Expression(value))
        fun literal(value: List<Any>) = addArgument(Expression(listOf("literal", value)))
        fun get(key: String) = addArgument(Companion.get(key))
        fun get(block: ExpressionBuilder.() -> Unit) = addArgument(ExpressionBuilder("get").apply(block).build())
        fun zoom() = addArgument(Expression(listOf("zoom")))
        fun rgb(red: Double, green: Double, blue: Double) = addArgument(Companion.rgb(red, green, blue))

        /** A stop's input and output are written as two more arguments of this expression. */
        fun stop(block: ExpressionBuilder.() -> Unit) = apply { arguments += ExpressionBuilder("").apply(block).arguments }

        fun build(): Expression = Expression(listOf<Any?>(operator) + arguments)
    }

    class InterpolatorBuilder(operator: String) : ExpressionBuilder(operator) {
        fun linear() = addArgument(Expression(listOf("linear")))
        fun exponential(block: ExpressionBuilder.() -> Unit) =
            addArgument(ExpressionBuilder("exponential").apply(block).build())
    }

    companion object {
        @JvmStatic
        fun interpolate(block: InterpolatorBuilder.() -> Unit): Expression =
            InterpolatorBuilder("interpolate").apply(block).build()

        @JvmStatic
        fun match(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("match").apply(block).build()

        @JvmStatic
        fun get(key: String): Expression = Expression(listOf("get", key))

        @JvmStatic
        fun rgb(red: Double, green: Double, blue: Double): Expression = Expression(listOf("rgb", red, green, blue))

        @JvmStatic
        fun toColor(input: Expression): Expression = Expression(listOf("to-color", input))

        /**
         * Strings get only backslashes and double quotes escaped here, so one holding a newline or
         * another control character comes out as text a JSON parser rejects, unlike the SDK's
         * toJson, which writes valid JSON.
         */
        private fun write(value: Any?): String = when (value) {
            null -> "null"
            is Expression -> write(value.contents)
            is String -> "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
            is List<*> -> value.joinToString(",", "[", "]") { write(it) }
            else -> value.toString()
        }
    }
}
