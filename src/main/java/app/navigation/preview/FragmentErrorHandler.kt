package app.navigation.preview

import android.content.Context
import androidx.fragment.app.Fragment
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.DialogUtils
import com.zendanex.msgcommons.exceptions.NoNetworkAvailableException
import com.zendanex.msgcommons.exceptions.ServerException
import errors.NetworkErrorHandler

/**
 * Shows a failed route request to the user of the route preview: a server error or a missing
 * network each get their dialog, whose button closes the preview screen.
 */
class FragmentErrorHandler(private val fragment: Fragment, context: Context?) : NetworkErrorHandler(context) {

    override fun onServerException(ex: ServerException) {
        errorDialog = DialogUtils.showDialogWithResources(
            context, R.string.msg_err_title, R.string.server_error_exception, true
        ) { _, _ -> exit() }
    }

    override fun onNoNetwork(exception: NoNetworkAvailableException) {
        errorDialog = DialogUtils.showDialogWithResources(
            context, R.string.msg_err_title, R.string.client_error_exception, true
        ) { _, _ -> exit() }
    }

    override fun exit() {
        fragment.activity?.finish()
    }
}
