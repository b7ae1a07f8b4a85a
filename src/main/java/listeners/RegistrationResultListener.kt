package listeners

import androidx.preference.PreferenceManager
import app.logging.AppLogger
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.msgcommons.exceptions.OperationException
import model.OperationCallback
import model.ChangeSet

/**
 * Outcome of the one-time device registration: success records DEVICE_REGISTERED so the main
 * screen does not register again; a failure is logged and retried on a later start.
 */
class RegistrationResultListener : OperationCallback {
    override fun onSuccess(result: ChangeSet?) {
        PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.appContext).edit()
            .putBoolean("DEVICE_REGISTERED", true)
            .apply()
    }

    override fun onError(error: OperationException?) {
        AppLogger.log(false, "device", "deviceLog", "device registration failed: $error")
    }
}
