/*
 * Runs one deferred action on a KeyEvent.Callback, chosen by kind: 0 requests a layout pass, and
 * any other value finishes an activity.
 */
package bottommenu.animation

import android.view.KeyEvent

import com.zendanex.msgcommons.log.FilePermissionForLoggerActivity

class CallbackDispatchRunnable(
    private val target: KeyEvent.Callback,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // With kind 0 the target must be a BottomMenuContainer, or this cast throws.
                val sheet = target as BottomMenuContainer
                sheet.requestLayout()
            } else -> {
                val activity = target as FilePermissionForLoggerActivity
                activity.finish()
            }
        }
    }
}
