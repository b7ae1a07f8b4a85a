/*
 * When run, calls the animator's positionView on its own notificationContainer.
 */
package app.notification

class PositionRunnable(val animator: NotificationAnimator) : Runnable {
    override fun run() {
        animator.positionView(animator.notificationContainer)
    }
}
