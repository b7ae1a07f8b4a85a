package app.notification

import com.google.android.exoplayer2.source.dash.DashMediaSource

/**
 * kind 0 re-positions a NotificationManager2's container; any other kind needs a DashMediaSource
 * target.
 */
class DashUpdateRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as NotificationManager2).container.let {
                it.positionView(it.notificationContainer)
            }
            else -> (target as DashMediaSource).A(false)
        }
    }
}
