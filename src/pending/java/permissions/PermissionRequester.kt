package permissions

import androidx.activity.ComponentActivity
import app.map.ui.MultiCallback
import i.b_2
import app.snackbar2.SnackbarManager
import java.lang.ref.WeakReference

class PermissionRequester(activity: ComponentActivity) {

    var rationale: PermissionRequestRational? = null

    var permissions: List<String>? = null

    var requestTime: Long = 0

    /**
     * Held weakly so this object does not keep the activity alive.
     */
    val activityRef = WeakReference(activity)

    val requestState = SnackbarManager()

    var onResultAvailable: (() -> Unit)? = null

    /**
     * registerForActivityResult must run before the activity is started. Constructing this later
     * throws IllegalStateException.
     */
    val launcher = activity.registerForActivityResult(b_2(), MultiCallback(this))
}
