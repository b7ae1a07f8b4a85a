/*
 * Dialog button callback that finishes the FullScreenVideoActivity held as activity, leaving the
 * dialog itself undismissed.
 */
package app.map.ui

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.ui.activities.FullScreenVideoActivity

class FullScreenVideoDialogCallback(private val activity: Any?) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        (activity as FullScreenVideoActivity).finish()
    }
}
