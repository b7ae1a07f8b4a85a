/*
 * Turns status changes of a Resource into dialogs on the owning DestinationConfirmFragment. Status
 * 91 shows a wait dialog and stores it in the fragment's progressDialog; 90 and 92 dismiss that
 * dialog and then show a thank-you or an error message. Because 90 and 92 read progressDialog, a
 * 91 must have arrived first or the lateinit field is still unset.
 */
package app.bottomsheet

import androidx.lifecycle.Observer
import app.navigation3.ActivityFinishListener
import app.util.AppUtils
import app.telemetry.TelemetryCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.DialogUtils
import net.norderel.Resource

class DialogStateObserver(private val fragment: DestinationConfirmFragment) : Observer<Resource<*>> {

    override fun onChanged(resource: Resource<*>) {
        // Any other status value is ignored.
        when (resource.status) {
            92 -> { // error
                DialogUtils.dismissDialog(fragment.progressDialog)

                // A 403 code always gives the fixed prohibited text; otherwise a nonzero message
                // resource id wins over the raw message, and a null message gives empty text.
                val errorMessage =
                    if (resource.code == 403) {
                        fragment.requireActivity().getString(R.string.ralreLixProhibited)
                    } else if (resource.messageResId != 0) {
                        fragment.requireActivity().getString(resource.messageResId)
                    } else {
                        resource.message ?: ""
                    }

                val alertDialogBuilder = MaterialDialog.Builder(fragment.requireActivity())
                alertDialogBuilder.title(R.string.error_title)
                alertDialogBuilder.content(errorMessage)
                alertDialogBuilder.positiveText(R.string.OK)
                alertDialogBuilder.canceledOnTouchOutside(false)
                alertDialogBuilder.autoDismiss(false)
                alertDialogBuilder.onAny(TelemetryCallback())
                alertDialogBuilder.build().show()
            }

            91 -> { // loading
                fragment.progressDialog =
                    DialogUtils.showMessageDialog(
                        fragment.activity,
                        fragment.activity?.getString(R.string.wait)
                    )
            }

            90 -> { // success
                DialogUtils.dismissDialog(fragment.progressDialog)
                val alertDialogBuilder = MaterialDialog.Builder(fragment.requireActivity())
                alertDialogBuilder.title(R.string.thank_you)
                alertDialogBuilder.content(R.string.thank_you_message)
                alertDialogBuilder.positiveText(R.string.OK)
                alertDialogBuilder.canceledOnTouchOutside(false)
                alertDialogBuilder.autoDismiss(false)
                alertDialogBuilder.onAny(ActivityFinishListener(fragment))
                // Replaces the fragment's confirmationDialog with the thank-you dialog, whose
                // button goes to ActivityFinishListener.
                fragment.confirmationDialog = alertDialogBuilder.build()
                fragment.confirmationDialog.show()
            }
        }
    }
}
