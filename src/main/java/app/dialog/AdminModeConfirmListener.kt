/*
 * Handles both buttons of the admin code dialog. A positive press with a code ending in the admin
 * suffix stores the code in default shared preferences under IS_ADMIN_KEY, tracks and logs the
 * change, and posts AdminModeEnabledEvent. A code without the suffix is only logged, together with
 * the device id, device description and current location. The dialog is dismissed in every case,
 * because the controller builds it with autoDismiss(false).
 */
package app.dialog

import app.geofence.Geofence.GeoUtils.describe
import events.AdminModeEnabledEvent
import app.analytics.AnalyticsTracker
import app.geofence.Geofence
import app.util.AppUtils
import app.view.util.ViewUtils
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.utils.NavigationUtils
import org.greenrobot.eventbus.EventBus
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.location.LocationHolder
import app.logging.AppLogger
import androidx.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity

class AdminModeConfirmListener(val activity: FragmentActivity, val owner: AdminModeDialogController) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        // The keyboard is hidden before either branch, using the input view that the controller
        // looks up from its dialog.
        ViewUtils.hideKeyboardFromView(activity, owner.findInputView())
        if (action == DialogAction.POSITIVE) {
            // If the input view is missing, the null text becomes the string "null", which fails
            // the suffix check and is logged as a failed attempt.
            val enteredCodeTrimmed = owner.findInputView()?.text.toString().trim()
            // Only codes on the admin domain enable admin mode; every other attempt is logged.
            if (!(enteredCodeTrimmed.endsWith("@admin.example", ignoreCase = false))) {
                AppLogger.logEvent("Failed Attempt to enable admin mode",
                    "details->id:$enteredCodeTrimmed|deviceId:${AppUtils.getDeviceId("TM")}|${NavigationUtils.deviceDescription}|location:${LocationHolder.currentLocation.describe()}"
                )
            } else {
                val editor = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit()
                editor.putString("IS_ADMIN_KEY", enteredCodeTrimmed)
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply()

                AnalyticsTracker.instance.trackEvent("enable_trusted_user", emptyMap(), System.currentTimeMillis())

                AppLogger.logEvent("Admin mode enabled", "details->id:$enteredCodeTrimmed|deviceId:${AppUtils.getDeviceId("TM")}|${NavigationUtils.deviceDescription}|location:${LocationHolder.currentLocation.describe()}")

                EventBus.getDefault().post(AdminModeEnabledEvent())
            }
            dialog.dismiss()
        } else {
            dialog.dismiss()
        }
    }
}
