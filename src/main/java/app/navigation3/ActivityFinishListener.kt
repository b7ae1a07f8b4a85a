package app.navigation3

import app.bottomsheet.DestinationConfirmFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

// Finishes the hosting activity when the dialog button is pressed
class ActivityFinishListener(val target: Any) : MaterialDialog.SingleButtonCallback {
    /**
     * activity can be null, and then nothing is finished.
     */
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        (target as DestinationConfirmFragment).activity?.finish()
    }
}
