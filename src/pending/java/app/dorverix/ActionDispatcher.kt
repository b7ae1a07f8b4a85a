package app.dorverix

import androidx.activity.ComponentActivity
import app.personalization.ui.InterestsFragment

class ActionDispatcher(val mode: Int, val target: Any) : () -> Any {

    // mode picks the action to run on target
    override fun invoke(): Any {
        // Only mode 0 returns a value, the ViewModelStore. The other modes run their call and
        // return Unit.
        when (mode) {
            0 -> return (target as ComponentActivity).viewModelStore
            1 -> {
                (target as r0.i_2).k(6)
                return Unit
            }
            else -> {
                (target as InterestsFragment).saveSelections()
                return Unit
            }
        }
    }
}
