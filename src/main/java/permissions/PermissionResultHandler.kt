/*
 * Handles a continue-or-not choice for a PermissionsActivity. After continue, a missing fine
 * location permission sends the user to this app's details page in system settings. With fine
 * location granted on Q or later, background location is requested through the activity's
 * multi-permission launcher, and below Q nothing is requested. The activity's permission dialog is
 * dismissed in every case.
 */
package permissions

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import com.zendanex.msgcommons.permission.PermissionsActivity

class PermissionResultHandler(private val activity: PermissionsActivity) : ((Boolean) -> Unit) {

    override fun invoke(continueBtnClicked: Boolean) {
        if (continueBtnClicked) {
            val fineLocationIsBlocked = !arePermissionsGranted2(activity, listOf(ACCESS_FINE_LOCATION))
            if (fineLocationIsBlocked) {
                val i = Intent().apply {
                    action = ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    data = uri
                }
                activity.startActivity(i)
            } else {
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    PermissionsActivity.DEFAULT_INDEX
                    // Time and prior rationale flag are stored before the launch; these are the
                    // same two inputs shouldShowGoToSettings takes.
                    activity.requestStartTime = System.currentTimeMillis()
                    activity.pendingRequest = PermissionRequestRational(
                        ACCESS_BACKGROUND_LOCATION, activity.shouldShowRequestPermissionRationale(ACCESS_BACKGROUND_LOCATION))
                    activity.multiPermissionLauncher.launch(arrayOf(ACCESS_BACKGROUND_LOCATION))
                }
            }
        }
        activity.permissionDialog?.dismiss()
    }
}
