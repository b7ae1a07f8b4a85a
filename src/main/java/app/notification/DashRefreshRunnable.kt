package app.notification

/**
 * kind 0 re-positions a NotificationAreaManager's container; other kinds do nothing.
 */
class DashRefreshRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as NotificationAreaManager).container.let {
                it.positionView(it.notificationContainer)
            }
            else -> Unit
        }
    }
}
