package callbacks

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity

/**
 * OK on the details screen's error dialog, the only way to close it.
 */
class ErrorDialogCallback(
    private val activity: PersonalizationAttractionDetailsActivity
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
