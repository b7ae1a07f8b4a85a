/*
 * Runs one of three actions chosen by mode, returning the activity's ViewModelStore for mode 0 and
 * Unit for the other modes.
 */
package app.dorverix

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.activity.ComponentActivity
import app.personalization.ui.InterestsFragment

class ActionDispatcher(val mode: Int, val target: Any) : () -> Any {

    // mode picks the action to run on target
    override fun invoke(): Any {
        // target must have the type cast in the chosen branch, or a ClassCastException is thrown;
        // any mode other than 0 or 1 saves fragment selections.
        when (mode) {
            0 -> return (target as ComponentActivity).viewModelStore
            1 -> {
                (target as FocusManager).moveFocus(FocusDirection.Down)
                return Unit
            }
            else -> {
                (target as InterestsFragment).saveSelections()
                return Unit
            }
        }
    }
}
