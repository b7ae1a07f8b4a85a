package ralrelix

import com.zendanex.itraffic.utils.DialogUtils

import app.alerts.ActivityDetectionHelper
import alerts.DialogActionListener
import android.app.Dialog
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.map.ui.BaseActivity
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup
import java.net.HttpURLConnection
import net.norderel.Resource
import app.util.AppUtils

open class BaseReportDialog(val activity: BaseActivity) {
    /**
     * Every branch dismisses the current loading dialog first, so at most one is on screen.
     */
    val observorBlock = Observer<Resource<Any>> {
        when (it.status) {
            90 -> {
                loadingDialog?.let(AppUtils::dismissDialog)
                // dialog is assigned only by showPoiDialog. Reading it earlier would throw.
                if (::dialog.isInitialized) {
                    DialogUtils.dismissDialog(dialog)
                }

                val builder = MaterialDialog.Builder(activity)
                builder.i(R.string.app_title2)
                builder.a(R.string.session_expired_exception)
                builder.f(R.string.ok)
                builder.C = false
                builder.G = false
                builder.w = DialogActionListener(2, this)

                // This local shadows the dialog property, so a later status still dismisses the
                // POI dialog, not this one.
                val dialog = MaterialDialog(builder)
                showDialog(dialog)
            }

            91 -> {
                loadingDialog?.let(AppUtils::dismissDialog)

                // The previous loading dialog was dismissed just above, so repeated statuses never
                // stack them.
                loadingDialog = DialogUtils.showMessageDialog(
                    activity,
                    activity.getString(R.string.please_wait)
                )
            }

            92 -> {
                loadingDialog?.let(AppUtils::dismissDialog)
                if (::dialog.isInitialized) {
                    DialogUtils.dismissDialog(dialog)
                }

                // HTTP 403 takes priority over a resource id. A zero resource id falls back to the
                // raw message, and a null message shows as empty.
                val message = when {
                    it.code == HttpURLConnection.HTTP_FORBIDDEN -> activity.getString(R.string.timed_out)
                    it.messageResId != 0 -> activity.getString(it.messageResId)
                    else -> it.message ?: ""
                }

                showMessageDialog(message)
            }
        }
    }


    protected lateinit var dialog: MaterialDialog
    private var loadingDialog: Dialog? = null


    companion object {
        fun showDialog(dialog: MaterialDialog) {
            // Throws if the dialog has no window. The input mode is set before show so the
            // keyboard opens with the dialog.
            val window = dialog.window!!
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )

            dialog.show()
        }
    }


    protected fun showMessageDialog(message: String) {
        val builder = MaterialDialog.Builder(activity)
        builder.i(R.string.app_title)
        builder.b(message)
        builder.f(R.string.ok)
        builder.C = false
        builder.G = false
        builder.w = ActivityDetectionHelper()

        val dialog = MaterialDialog(builder)
        showDialog(dialog)
    }

    protected fun showPoiDialog(
        titleResId: Int,
        positiveResId: Int,
        customView: View,
        lookup: PoiEditingTypesLookup?,
        onPositiveAction: (MaterialDialog, PoiEditingTypesLookup?) -> Unit
    ) {
        val builder = MaterialDialog.Builder(activity)

        builder.i(titleResId)
        builder.f(positiveResId)
        builder.e(R.string.cancel)
        builder.customView(customView, false)
        builder.C = false
        builder.G = false
        builder.w = LookupActionListener(onPositiveAction, lookup)

        // Kept in the property so the observer can dismiss it on a later status.
        dialog = MaterialDialog(builder)

        dialog.getActionButton(DialogAction.NEGATIVE).setAllCapsCompat(false)
        dialog.getActionButton(DialogAction.POSITIVE).setAllCapsCompat(false)

        showDialog(dialog)
    }

    protected open fun onDismiss() {}
}
