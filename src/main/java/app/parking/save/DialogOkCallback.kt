/*
 * Adapts a plain lambda to a MaterialDialog button callback and runs it on click, whatever dialog
 * or action is passed.
 */
package app.parking.save

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class DialogOkCallback(private val onOk: () -> Unit) :
    MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        onOk()
    }
}
