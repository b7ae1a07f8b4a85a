package realtime

import org.greenrobot.eventbus.EventBus
import java.util.TimerTask

/**
 * Fires when no real-time response has arrived in time: marks the data as due for refresh and
 * posts the manager's outdated event, sticky until the next response removes it.
 */
class RefreshTimerTask(private val manager: RealTimeSubscriptionManager) : TimerTask() {
    override fun run() {
        synchronized(manager) {
            manager.refreshDue = true
            EventBus.getDefault().postSticky(manager.refreshEvent)
        }
    }
}
