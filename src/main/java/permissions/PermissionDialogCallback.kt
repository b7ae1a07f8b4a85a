package permissions

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The positive button of the background permission dialog; target is the (Boolean) -> Unit that
 * handles the outcome, and another type throws ClassCastException.
 */
class PermissionDialogCallback(val target: Any) : MaterialDialog.SingleButtonCallback {

    override fun onClick(materialDialog: MaterialDialog, dialogAction: DialogAction) {
        @Suppress("UNCHECKED_CAST")
        target as (Boolean) -> Unit
        // Any button routed here passes true.
        target.invoke(true)
    }
}
