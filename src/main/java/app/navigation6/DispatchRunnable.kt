package app.navigation6

import android.os.HandlerThread
import com.zendanex.msgcommons.permission.SinglePermissionActivity

/**
 * runs one of several deferred actions on [owner], chosen by [runId]
 */
class DispatchRunnable(val runId: Int, val owner: Any) : Runnable {
    override fun run() {
        // runId decides both the branch and the owner's type; a mismatched owner throws
        // ClassCastException. Any id other than 0 or 2 quits a HandlerThread.
        when {
            runId == 0 -> {
                val safeOwner = owner as SearchScreen
                safeOwner.search(safeOwner.initialQuery ?: "")
            }
            runId == 2 -> {
                val safeOwner = owner as SinglePermissionActivity
                safeOwner.finish()
                // Called right after finish, so these transition animations replace the default
                // exit.
                safeOwner.overridePendingTransition(
                    2130771980,
                    2130771981,
                )
            }
            else -> {
                val safeOwner = owner as HandlerThread
                safeOwner.quit()
            }
        }
    }
}
