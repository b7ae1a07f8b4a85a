/*
 * Singleton function object that returns a constant zero float.
 */
package app.coroutine

object ZeroFloatProvider : () -> Float {
    override fun invoke(): Float {
        return 0f
    }
}
