/*
 * When invoked, dismisses the held dialog if there is one, clears DialogManager.pending, shows a
 * short toast and then notifies the callback, in that order.
 */
package app.address.util

import android.app.Activity
import android.widget.Toast
import callback.ActionCallback

class DismissDialogAction(
    val state: DialogState,
    val activity: Activity,
    val callback: ActionCallback
) : () -> Unit {
    override fun invoke() {
        state.dialog?.dismiss()
        DialogManager.pending.set(null)

        Toast.makeText(activity, 2131952475, Toast.LENGTH_SHORT).show()

        callback.onDismissed()
    }
}
