/*
 * Deferred Runnable whose behavior depends on kind; only kind 1 does work, asking the
 * NotificationAnimator in arg1 to show the View in arg2.
 */
package app.navigation3

import android.view.View
import app.notification.NotificationAnimator

/** Runs one of several deferred event deliveries, selected by [kind]. */
class EventRunnable(
    val arg1: Any,
    val kind: Int,
    val arg2: Any,
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
            }
            1 -> {
                 // Both casts are unchecked, so kind 1 throws ClassCastException unless the
                 // argument types match.
                 val animator = this.arg1 as NotificationAnimator
                 animator.showView(this.arg2 as View)
            }
            2 -> {
            }
            else -> {
            }
        }
    }
}
