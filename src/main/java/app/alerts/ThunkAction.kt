/*
 * Type 0 calls the target function and returns Unit; any other type returns target, an Array, as a
 * List.
 */
package app.alerts

class ThunkAction(private val type: Int, private val target: Any) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {

        return when (type) {
            0 -> {
                (target as () -> Any?)()
                Unit
            }
            else -> (target as Array<Any?>).asList()
        }
    }
}
