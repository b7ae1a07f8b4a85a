package permissions

import androidx.activity.ComponentActivity
import app.map.ui.MultiCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.zendanex.msgcommons.permission.PermissionResolutionResult
import app.snackbar2.SnackbarManager
import java.lang.ref.WeakReference

class PermissionRequester(activity: ComponentActivity) {

    var rationale: PermissionRequestRational? = null

    var permissions: List<String>? = null

    var requestTime: Long = 0

    /**
     * Held weakly so this object does not keep the activity alive.
     */
    val activity = WeakReference(activity)

    val requestState = SnackbarManager()

    var onResultAvailable: (() -> Unit)? = null

    /**
     * registerForActivityResult must run before the activity is started. Constructing this later
     * throws IllegalStateException.
     */
    private val resultCallback = MultiCallback(this)

    val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultCallback.onResult(it) }

    /**
     * Asks for every runtime permission of the entries in one request. GRANTED is reported at once
     * when all are already granted (or there are none), else when the request grants them all; a
     * denial is answered by the request's callback with the go-to-settings prompt instead.
     */
    fun showRationaleDialog(params: PermissionParam, callback: (PermissionResolutionResult) -> Unit) {
        val currentActivity = activity.get() ?: return
        val requested = params.permissions.flatMap { it.permissions }.distinct()
        if (requested.isEmpty() || arePermissionsGranted2(currentActivity, requested)) {
            callback(PermissionResolutionResult.GRANTED)
            return
        }
        permissions = requested
        requestTime = System.currentTimeMillis()
        rationale = PermissionRequestRational(
            requested.first(),
            currentActivity.shouldShowRequestPermissionRationale(requested.first()),
        )
        onResultAvailable = { callback(PermissionResolutionResult.GRANTED) }
        launcher.launch(requested.toTypedArray())
    }
}
