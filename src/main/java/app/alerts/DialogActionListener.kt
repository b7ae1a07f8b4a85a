/*
 * Serves as both a dialog button callback and a task success listener, with type choosing the
 * target's role. On click, type 1 finishes the NavigationMapFragment target; any other type calls
 * onDismiss on the BaseReportDialog target, then closes the dialog.
 */
package app.alerts

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import app.navigation.preview.NavigationMapFragment
import ralrelix.BaseReportDialog
import com.google.android.gms.tasks.OnSuccessListener

class DialogActionListener(
    private val type: Int,
    private val target: Any
) : OnSuccessListener<Any?>, MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        when (type) {
            1 -> (target as NavigationMapFragment).finishWithResult()
            else -> {
                (target as BaseReportDialog).onDismiss()
                dialog.dismiss()
            }
        }
    }

    /**
     * As a success listener, target must be a one-argument function that receives the task result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?)(result)
    }

}
