package app.map.ui

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.ui.activities.DestinationDetailsActivity

/**
 * The destination screen's error dialog button: closes the dialog and the screen.
 */
class DestinationDialogCallback(private val activity: Any?) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val destinationActivity = activity as DestinationDetailsActivity
        // The dialog is dismissed before the activity finishes so it does not outlive its window.
        dialog.dismiss()
        destinationActivity.finish()
    }
}
