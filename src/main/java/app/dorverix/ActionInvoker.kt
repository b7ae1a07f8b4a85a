/*
 * Returns the activity's default creation extras when mode is 0; any other mode invokes target as
 * a no-argument function and returns Unit.
 */
package app.dorverix

import androidx.activity.ComponentActivity

class ActionInvoker(val mode: Int, val target: Any) : () -> Any {

    // mode picks the action to run on target
    override fun invoke(): Any {
        when (mode) {
            0 -> return (target as ComponentActivity).defaultViewModelCreationExtras
            else -> {
                (target as Function0<*>).invoke()
                return Unit
            }
        }
    }
}
