/*
 * Handles taps in the admin settings list by item id, not by position. Id 0 opens the admin code
 * dialog, 1 toggles forced logging, 2 asks before resetting admin mode and 3 flips the
 * ANDROID_AUTO_BLOCKER_SCREEN preference. Any other id is ignored. The branches that open dialogs
 * do nothing once the controller's activity is gone.
 */
package app.dialog

import android.view.View
import android.widget.AdapterView
import app.map.ui.FullScreenImageCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.app.ConsumerItrafficApp
import androidx.preference.PreferenceManager

class SettingsItemClickListener(private val owner: AdminModeDialogController) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        when (id) {
            0L -> {
                owner.showAdminCodeDialog()
            }
            1L -> {
                // With forced logging on, a tap turns it off and shows a toast. Otherwise a
                // multi-choice module list opens with nothing preselected, and DialogCallback
                // handles the selection.
                if (AppPreferences.isForcedLogging()) {
                    owner.disableLogging(true)
                } else {
                    owner.activityRef.get()?.let { activity ->
                        MaterialDialog.Builder(activity)
                            .title(2131951858)
                            .items(com.zendanex.itraffic.R.array.admin_logging_modules)
                            .canceledOnTouchOutside(false)
                            .itemsCallbackMultiChoice(null, DialogCallback(activity, owner))
                            .positiveText(2131951853)
                            .show()
                    }
                }
            }
            2L -> {
                // Only the positive button has a callback, FullScreenImageCallback built with 1
                // and the controller. The negative button just closes the dialog through
                // MaterialDialogs' default auto-dismiss.
                owner.activityRef.get()?.let { activity ->
                    val builder = MaterialDialog.Builder(activity)
                        .title("warning")
                        .content("Reset Admin mode ? \n this will remove your status as trusted poi reporter and will disable all other admin fatures ")
                        .positiveText(2131952532)
                        .onPositive(FullScreenImageCallback(1, owner))
                        .negativeText(2131951825)
                    builder.build().show()
                }
            }
            3L -> {
                // The stored value defaults to true, so the first tap after a fresh install writes
                // false.
                val newSetting = !PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).getBoolean("ANDROID_AUTO_BLOCKER_SCREEN", true)
                val editor = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit()
                editor.putBoolean("ANDROID_AUTO_BLOCKER_SCREEN", newSetting)
                editor.apply()
            }

        }
    }
}
