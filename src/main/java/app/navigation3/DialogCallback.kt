/*
 * Dialog button callback that dispatches on kind: kind 1 invokes target as a Boolean function with
 * false, and any other kind calls handleAction on target as a DialogHandler.
 */
package app.navigation3

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import dialog.DialogHandler

class DialogCallback(
    val kind: Int,
    val target: Any,
): MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        if (kind == 1) {
            (target as Function1<Boolean, *>).invoke(false)
        } else {
            (target as DialogHandler).handleAction()
        }
    }

}
