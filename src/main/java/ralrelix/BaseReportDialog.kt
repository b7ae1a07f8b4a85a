/*
 * Base class for report dialogs shown on a BaseActivity. It builds and shows MaterialDialogs and
 * reacts to request results through observorBlock. showPoiDialog stores the dialog it builds in
 * the dialog field, and the observer later closes that dialog and any loading dialog before it
 * shows a follow-up message. loadingDialog is kept between status updates so each update can close
 * the previous one.
 */
package ralrelix

import com.zendanex.itraffic.utils.DialogUtils

import app.alerts.ActivityDetectionHelper
import app.alerts.DialogActionListener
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
     * Request observer shared with the submit actions. Statuses other than 90, 91 and 92 are
     * ignored.
     */
    val observorBlock = Observer<Resource<Any>> {
        when (it.status) {
            90 -> {
                loadingDialog?.let(DialogUtils::dismissDialog)
                // dialog is lateinit and only showPoiDialog assigns it, so reading it without this
                // check would throw before any POI dialog exists.
                if (::dialog.isInitialized) {
                    DialogUtils.dismissDialog(dialog)
                }

                val builder = MaterialDialog.Builder(activity)
                builder.title(R.string.app_title2)
                builder.content(R.string.session_expired_exception)
                builder.positiveText(R.string.ok)
                builder.canceledOnTouchOutside(false)
                builder.autoDismiss(false)
                builder.onAny(DialogActionListener(2, this))

                // This local dialog shadows the field, so the field keeps pointing at the POI
                // dialog.
                val dialog = builder.build()
                showDialog(dialog)
            }

            91 -> {
                // Closing the old loading dialog first keeps at most one "please wait" dialog on
                // screen.
                loadingDialog?.let(DialogUtils::dismissDialog)

                loadingDialog = DialogUtils.showMessageDialog(
                    activity,
                    activity.getString(R.string.please_wait)
                )
            }

            92 -> {
                loadingDialog?.let(DialogUtils::dismissDialog)
                if (::dialog.isInitialized) {
                    DialogUtils.dismissDialog(dialog)
                }

                // Example: a result with code 403 always shows the timed-out text, even when it
                // carries a message or resource id. Otherwise a nonzero messageResId wins over the
                // raw message, and a null message shows as an empty string.
                val message = when {
                    it.code == HttpURLConnection.HTTP_FORBIDDEN -> activity.getString(R.string.timed_out)
                    it.messageResId != 0 -> activity.getString(it.messageResId)
                    else -> it.message ?: ""
                }

                showMessageDialog(message)
            }
        }
    }


    lateinit var dialog: MaterialDialog
    private var loadingDialog: Dialog? = null


    companion object {
        fun showDialog(dialog: MaterialDialog) {
            // The soft input mode is set before show() so the keyboard is requested when the
            // dialog appears.
            val window = dialog.window!!
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )

            dialog.show()
        }
    }


    fun showMessageDialog(message: String) {
        val builder = MaterialDialog.Builder(activity)
        builder.title(R.string.app_title)
        builder.content(message)
        builder.positiveText(R.string.ok)
        builder.canceledOnTouchOutside(false)
        // With autoDismiss off, pressing a button does not close the dialog by itself. Closing is
        // left to the callback set with onAny.
        builder.autoDismiss(false)
        builder.onAny(ActivityDetectionHelper)

        val dialog = builder.build()
        showDialog(dialog)
    }

    fun showPoiDialog(
        titleResId: Int,
        positiveResId: Int,
        customView: View,
        lookup: PoiEditingTypesLookup?,
        onPositiveAction: (MaterialDialog, PoiEditingTypesLookup?) -> Unit
    ) {
        val builder = MaterialDialog.Builder(activity)

        builder.title(titleResId)
        builder.positiveText(positiveResId)
        builder.negativeText(R.string.cancel)
        builder.customView(customView, false)
        builder.canceledOnTouchOutside(false)
        builder.autoDismiss(false)
        builder.onAny(LookupActionListener(onPositiveAction, lookup))

        // Stored in the field so observorBlock can dismiss it once the request reports back.
        dialog = builder.build()

        // Turns off all-caps so the button labels keep the case of their string resources.
        dialog.getActionButton(DialogAction.NEGATIVE).setAllCapsCompat(false)
        dialog.getActionButton(DialogAction.POSITIVE).setAllCapsCompat(false)

        showDialog(dialog)
    }

    open fun onDismiss() {}
}
