/*
 * Handles a multiple-permission result: if any grant value is false, the activity shows its denial
 * snackbar, and otherwise it advances or finishes; an empty result map counts as approval.
 */
package app.navigation3

import com.zendanex.msgcommons.permission.PermissionsActivity
import androidx.activity.result.ActivityResultCallback

class TokenCallback(
    val target: Any,
): ActivityResultCallback<Any> {

    override fun onActivityResult(o: Any) {
        val results = o as Map<*, *>
        val activity = target as PermissionsActivity
        if(results.values.contains(false)) {
            activity.showDeniedSnackbar()
        }
        else {
            activity.advanceOrFinish()
        }
    }

}
