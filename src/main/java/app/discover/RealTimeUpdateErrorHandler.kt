/*
 * Shows a dismissable snackbar when a real-time update fails and hides it when an update succeeds,
 * both driven by sticky EventBus events delivered on the main thread. The handlers run only while
 * the instance is registered on an EventBus. The fragment is held weakly, so nothing shows once
 * the fragment or its activity is gone. After one snackbar is shown, further errors are ignored
 * for five minutes.
 */
package app.discover

import androidx.fragment.app.Fragment
import app.callbacks2.RequestCallback
import app.snackbar2.SnackbarManager
import com.zendanex.itraffic.R
import com.zendanex.msgcommons.exceptions.ConnectionErrorException
import com.zendanex.msgcommons.exceptions.NoNetworkAvailableException
import com.zendanex.msgcommons.exceptions.ParsingException
import com.zendanex.msgcommons.exceptions.ServerException
import com.zendanex.msgcommons.exceptions.ServerReportedException
import java.lang.ref.WeakReference
import status.RealTimeUpdateErrorEvent
import status.RealTimeUpdateSuccessEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RealTimeUpdateErrorHandler(fragment: Fragment) {
    var lastErrorTime = 0L
    private val fragmentRef = WeakReference(fragment)
    val errorDialog = SnackbarManager()

    private fun showError(message: Int) {
        // More than 300000 ms must have passed; since lastErrorTime starts at 0, the first error
        // always passes.
        val serverError = System.currentTimeMillis() - lastErrorTime > 5 * 60 * 1000
        if (serverError) {
            fragmentRef.get()?.activity?.let { dialogHost ->
                lastErrorTime = System.currentTimeMillis()
                errorDialog.show(
                    dialogHost,
                    dialogHost.getString(message),
                    dialogHost.getString(R.string.dismiss),
                    R.drawable.ic_cross,
                    -1L
                ) {
                    errorDialog.dismiss()
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRealTimeUpdateErrorEvent(realTimeUpdateErrorEvent: RealTimeUpdateErrorEvent) {
        // Server errors get the server message, while connection and no-network errors share the
        // client message; parsing and server-reported errors show nothing.
        realTimeUpdateErrorEvent.error.accept(object : RequestCallback {
            override fun onParsingError(parsingException: ParsingException) {}
            override fun onServerError(serverErrorException: ServerException) {
                showError(R.string.server_error_exception)
            }

            override fun onServerReportedError(serverReportedException: ServerReportedException) {}
            override fun onConnectionError(connectionErrorException: ConnectionErrorException) {
                showError(R.string.client_error_exception)
            }

            override fun onComplete() {
            }

            override fun onNoNetworkAvailable(noNetworkAvailableException: NoNetworkAvailableException) {
                showError(R.string.client_error_exception)
            }
        })
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRealTimeUpdateSuccessEvent(event: RealTimeUpdateSuccessEvent) {
        // lastErrorTime is left as it is, so an error within five minutes of the last shown one
        // still stays hidden.
        errorDialog.dismiss()
    }
}
