/*
 * Handles a dialog button in one of two ways chosen by selector. With 0, the owner is a
 * FullScreenImageActivity: the dialog is dismissed and the screen finished. Any other value leaves
 * admin mode through an AdminModeDialogController. The dialog is left open in that case.
 */
package app.map.ui

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.dialog.AdminModeDialogController
import events.AdminModeChangedEvent
import org.greenrobot.eventbus.EventBus
import androidx.preference.PreferenceManager

class FullScreenImageCallback(private val selector: Int, private val owner: Any?) :
    MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        when (selector) {
            0 -> {
                val activity = owner as FullScreenImageActivity
                dialog.dismiss()
                activity.finish()
            }
            else -> {
                val controller = owner as AdminModeDialogController
                // apply updates the in-memory preferences at once, so subscribers to the event
                // posted below already read the cleared values.
                PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit()
                    .putBoolean("RECORD_TRIP", false).apply()
                PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit()
                    .putString("IS_ADMIN_KEY", null).apply()
                // Logging is turned off before subscribers hear that admin mode changed.
                controller.disableLogging(false)
                EventBus.getDefault().post(AdminModeChangedEvent())
            }
        }
    }
}
