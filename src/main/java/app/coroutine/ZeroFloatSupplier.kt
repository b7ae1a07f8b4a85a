/*
 * Stateless singleton lambda that returns 0f for every () -> Float use.
 */
package app.coroutine

object ZeroFloatSupplier : () -> Float {
    override fun invoke() = 0f
}
