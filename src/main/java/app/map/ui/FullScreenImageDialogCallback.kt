/*
 * Dialog button callback that finishes the FullScreenImageActivity held as target, leaving the
 * dialog itself undismissed.
 */
package app.map.ui

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity

class FullScreenImageDialogCallback(private val target: Any?) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        (target as FullScreenImageActivity).finish()
    }
}
