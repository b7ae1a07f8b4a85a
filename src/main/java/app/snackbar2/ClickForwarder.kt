/*
 * Passes snackbar action clicks to whatever listener the manager holds at the moment of the click,
 * so a later dismiss silences it.
 */
package app.snackbar2

import android.view.View

class ClickForwarder(val manager: SnackbarManager) : View.OnClickListener {
    override fun onClick(view: View?) {
        manager.actionListener?.onClick(view)
    }
}
