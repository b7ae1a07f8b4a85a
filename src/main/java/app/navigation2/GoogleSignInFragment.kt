/*
 * Supplies a concrete sign-in dialog: it inflates its layout and implements the base hooks with
 * dialogs and a toast. Each show method stores its dialog so it can be closed later. onDestroyView
 * dismisses both dialogs and drops the references before the base class clears its own fields.
 */
package app.navigation2

import com.zendanex.itraffic.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.utils.DialogUtils

class GoogleSignInFragment : BaseGoogleSignInFragment() {

    var loadingDialog: MaterialDialog? = null
    var errorDialog: MaterialDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_google_signin, container, false)
    }

    override fun onDestroyView() {
        DialogUtils.dismissDialog(loadingDialog)
        DialogUtils.dismissDialog(errorDialog)
        loadingDialog = null
        errorDialog = null
        super.onDestroyView()
    }

    override fun dismissLoading() {
        DialogUtils.dismissDialog(loadingDialog)
    }

    override fun showSignedOutMessage() {
        // requireActivity throws if the fragment is no longer attached.
        Toast.makeText(requireActivity(), requireActivity().getString(R.string.successfully_signed_out), Toast.LENGTH_SHORT).show()
    }

    override fun showErrorDialog(messageId: Int) {
        errorDialog = DialogUtils.showDialogWithResources(context, R.string.msg_err_title, messageId, false, null)
    }

    override fun showLoading() {
        // The returned dialog is stored so that dismissLoading and onDestroyView can close it.
        loadingDialog = DialogUtils.showMessageDialog(context, "Loading ...")
    }
}
