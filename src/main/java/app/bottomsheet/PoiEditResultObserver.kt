package app.bottomsheet

import android.app.Dialog
import androidx.lifecycle.Observer
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.DialogUtils
import net.norderel.Resource

/**
 * Follows the report of a POI's new location: a wait dialog while it runs (91), then the outcome.
 * Success (90) closes the location picker once acknowledged; failure (92) shows the error.
 */
class PoiEditResultObserver(private val fragment: DestinationConfirmFragment) : Observer<Resource<Any>> {
    private var loadingDialog: Dialog? = null

    override fun onChanged(value: Resource<Any>) {
        val context = fragment.context ?: return
        loadingDialog?.let(DialogUtils::dismissDialog)
        when (value.status) {
            91 -> loadingDialog = DialogUtils.showMessageDialog(context, context.getString(R.string.please_wait)).also { it.show() }
            90 -> DialogUtils.showDialogWithResources(context, R.string.app_title2, R.string.session_expired_exception, true) { _, _ ->
                fragment.activity?.finish()
            }
            92 -> {
                val message = if (value.messageResId != 0) context.getString(value.messageResId) else value.message ?: ""
                DialogUtils.showTitledDialog(context, context.getString(R.string.app_title), message, null)
            }
        }
    }
}
