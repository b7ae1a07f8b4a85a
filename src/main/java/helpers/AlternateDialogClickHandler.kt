/*
 * Dismisses the tapped dialog whichever button was pressed, and does nothing else.
 */
package helpers

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Closes the dialog whose button was tapped.
 */
class AlternateDialogClickHandler(private val kind: Int, private val target: Any) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
