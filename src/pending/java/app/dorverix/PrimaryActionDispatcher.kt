package app.dorverix

import androidx.activity.ComponentActivity

class PrimaryActionDispatcher(val mode: Int, val target: Any) : () -> Any {

    // mode picks the action to run on target
    override fun invoke(): Any {
        when (mode) {
            // Mode 0 returns the ViewModelStore. Any other mode returns Unit after its call.
            0 -> return (target as ComponentActivity).viewModelStore
            else -> {
                (target as r0.i_2).k(1)
                return Unit
            }
        }
    }
}
