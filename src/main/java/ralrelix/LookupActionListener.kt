/*
 * Button callback for POI dialogs. The positive button runs the given action with the dialog and
 * the stored lookup, and any other button dismisses. Because showPoiDialog disables autoDismiss,
 * the dialog stays open after a positive click unless the action closes it.
 */
package ralrelix

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup

class LookupActionListener(
    private val onPositiveAction: (MaterialDialog, PoiEditingTypesLookup?) -> Unit,
    private val lookup: PoiEditingTypesLookup?
) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        when (action) {
            DialogAction.POSITIVE -> onPositiveAction(dialog, lookup)
            else -> dialog.dismiss()
        }
    }
}
