package app.notification

import com.google.android.exoplayer2.source.m_2
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl
import p.c0_2

/**
 * kind 0 re-positions a NotificationAreaManager's container. The target must have the type its kind
 * casts to, or run throws ClassCastException.
 */
class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as NotificationAreaManager).container.let {
                it.positionView(it.notificationContainer)
            }
            1 -> GesturesPluginImpl.b(target as GesturesPluginImpl)
            2 -> (target as m_2).z()
            else -> (target as c0_2).a()
        }
    }
}
