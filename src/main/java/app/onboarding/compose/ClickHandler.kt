/*
 * Wraps a stored target as a no-argument function: kinds 0 and 1 run it as an action and return
 * Unit, and any other kind returns the current value of a State.
 */
package app.onboarding.compose

import androidx.compose.runtime.State

class ClickHandler(
    val kind: Int,
    val target: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
                Unit
            }
            else -> (target as State<*>).value
        }
    }
}
