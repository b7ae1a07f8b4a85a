package app.dorverix

import androidx.activity.ComponentActivity

class SecondaryActionDispatcher(val mode: Int, val target: Any) : () -> Any {

    // mode picks the action to run on target
    override fun invoke(): Any {
        when (mode) {
            // Mode 0 returns creation extras. Any other mode returns Unit after its call.
            0 -> return (target as ComponentActivity).defaultViewModelCreationExtras
            else -> {
                (target as r0.i_2).k(1)
                return Unit
            }
        }
    }
}
