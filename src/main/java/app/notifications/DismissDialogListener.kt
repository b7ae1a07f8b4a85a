/*
 * Closes the fragment's dialog when a dialog button is pressed; if the fragment has no dialog, the
 * press does nothing.
 */
package app.notifications

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.modules.notifications.fragments.NotificationsFragment

class DismissDialogListener(
    private val notificationsFragment: NotificationsFragment
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        notificationsFragment.dialog?.dismiss()
    }
}
