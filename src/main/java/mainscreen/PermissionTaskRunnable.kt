package mainscreen

import androidx.lifecycle.Lifecycle
import callbacks.PermissionRequestCallback
import com.zendanex.itraffic.modules.main.activity.MainActivity

/**
 * Key 0 requires activity to be a MainActivity; other keys do nothing.
 */
class PermissionTaskRunnable(private val taskKey: Int, private val activity: Any?) : Runnable {

    override fun run() {
        when (taskKey) {
            0 -> {
                val mainActivity = activity as MainActivity

                // Skip when the Activity is destroyed or not at least started.
                if (mainActivity.isDestroyed
                    || !mainActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    return
                }

                mainActivity.permissionHelper!!.requestLocation(true, false, PermissionRequestCallback(6))
            }
            else -> {
            }
        }
    }
}
