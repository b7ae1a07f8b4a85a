package app.navigation3

import android.util.Pair
import android.view.View
import com.google.android.exoplayer2.s_2
import com.google.android.exoplayer2.source.i_2
import com.mapbox.bindgen.Expected
import com.mapbox.common.LifecycleMonitorAndroid
import com.zendanex.itraffic.events.entities.Event
import events.EventListener
import app.notification.NotificationAnimator

/** Runs one of several deferred event deliveries, selected by [kind]. */
class EventRunnable(
    val arg1: Any,
    val kind: Int,
    val arg2: Any,
) : Runnable {
    /**
     * kinds 0 to 2 are matched explicitly. Any other kind expects a Map.Entry whose key is an
     * EventListener and an Event in arg2.
     */
    override fun run() {
        when(kind) {
            0 -> {
                 // enclosing instance of the inner listener
                 val drm = ((this.arg1 as s_2.a_2)).`this$0`.h
                 // arg2 must be an android.util.Pair of an Int and an i_2.b_2, otherwise the cast
                 // throws.
                 drm.Z((arg2 as Pair<Int, i_2.b_2>).first, (arg2 as Pair<Int, i_2.b_2>).second)
            }
            1 -> {
                 val animator = this.arg1 as NotificationAnimator
                 animator.showView(this.arg2 as View)
            }
            2 -> {
                 LifecycleMonitorAndroid.d(this.arg1 as Map.Entry<*, *>, this.arg2 as Expected<*, *>)
            }
            else -> {
                 ((this.arg1 as Map.Entry<*, *>).key as EventListener)
                                 .onEvent(this.arg2 as Event)
            }
        }
    }
}
