/*
 * Mode 0 returns the activity's default creation extras; any other mode moves Compose focus to the
 * next element and returns Unit, so target must then be a FocusManager.
 */
package app.dorverix

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.activity.ComponentActivity

class SecondaryActionDispatcher(val mode: Int, val target: Any) : () -> Any {

    // mode picks the action to run on target
    override fun invoke(): Any {
        when (mode) {
            0 -> return (target as ComponentActivity).defaultViewModelCreationExtras
            else -> {
                (target as FocusManager).moveFocus(FocusDirection.Next)
                return Unit
            }
        }
    }
}
