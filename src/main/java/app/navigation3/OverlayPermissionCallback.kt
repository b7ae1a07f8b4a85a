/*
 * Handles the return from the overlay-permission screen: it ignores the result value and rechecks
 * Settings.canDrawOverlays, advancing the activity if granted and otherwise showing the denial
 * snackbar.
 */
package app.navigation3

import android.provider.Settings
import com.zendanex.msgcommons.permission.PermissionsActivity
import androidx.activity.result.ActivityResultCallback

class OverlayPermissionCallback(
    val target: Any,
): ActivityResultCallback<Any> {

    override fun onActivityResult(o: Any) {
        val activity = target as PermissionsActivity
        if(Settings.canDrawOverlays(activity)) {
            activity.advanceOrFinish()
        }
        else {
            activity.showDeniedSnackbar()
        }
    }

}
