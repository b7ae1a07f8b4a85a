/*
 * Singleton no-argument function that returns false on every call.
 */
package app.defaults

object AlwaysFalseFunction : () -> Boolean {
    override fun invoke() = false
}
