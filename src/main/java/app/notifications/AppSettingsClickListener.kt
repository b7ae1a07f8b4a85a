/*
 * Opens the system app-details settings screen for this app when a dialog button is pressed.
 */
package app.notifications

import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.modules.notifications.fragments.NotificationsFragment

class AppSettingsClickListener(
    private val notificationsFragment: NotificationsFragment
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // When the fragment has no context, the tap does nothing; otherwise the package URI built
        // from that context picks which app's details page opens.
        notificationsFragment.context?.let {
            val intent = Intent()
            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", it.packageName, null)
            intent.data = uri
            it.startActivity(intent)
        }
    }
}
