/*
 * Handles the result of a multiple-permission request for a PermissionsActivity: a denial may send
 * the user to the system settings page for this app, while full approval moves the activity on.
 */
package app.navigation3

import android.content.Intent
import android.net.Uri
import com.zendanex.msgcommons.permission.PermissionsActivity
import androidx.activity.result.ActivityResultCallback

class CallbackAdapter(
    val target: Any,
): ActivityResultCallback<Any> {

    override fun onActivityResult(o: Any) {
        val results = o as Map<*, *>
        val activity = target as PermissionsActivity
        // One false value among the grant results counts as a denial; an empty map contains no
        // false and so takes the approval path.
        if(results.values.contains(false)) {
            // Some permission was denied: open the app's settings page if the activity asks for it.
            if(activity.resolvePendingRequest()) {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The "package" scheme with the activity's own package name targets this app's
                // details page.
                intent.data = Uri.fromParts("package", activity.packageName, null as String?)
                activity.startActivity(intent)
            }
        }
        else {
            activity.advanceOrFinish()
        }
    }

}
