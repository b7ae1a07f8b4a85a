/*
 * Periodically recomputes map tilt and zoom from the heading, course and active flags plus the
 * latest pending count and speed, and reports each changed value to the listener. refresh does
 * nothing until running is true; once it runs it reschedules itself every 2.2 s on the main looper
 * through UpdateRunnable. reset stops the loop and clears lastState, so the next refresh reports
 * both values again.
 */
package app.geo.listeners

import android.os.Handler
import android.os.Looper
import app.map.layers2.MapCalculatedZoom
import app.map.layers2.MapZoomCalculator
import app.util.AppUtils
import org.greenrobot.eventbus.Subscribe
import app.location.events.LocationReceivedEvent

class LocationUpdater(
    val useHeading: Boolean,
    val useCourse: Boolean,
    var active: Boolean,
    val listener: CoordinateListener
) {
    var lastState: MapCalculatedZoom? = null
    var pendingCount: Int? = null
    var speed: Double? = null
    var handler: Handler? = null
    var lastUpdateTime: Long = 0L
    var running = false

    /**
     * Registering here lets onLocationReceivedEvent fill speed for the zoom calculation.
     */
    init {
        AppUtils.registerBus(this)
    }

    @Synchronized
    fun refresh() {
        if (!running) return
        val calculated = MapZoomCalculator.calculateMapZoom(useCourse, active, useHeading, pendingCount, speed)
        val previous = lastState
        // Push changes when there is no prior state or speed, or at least 5 s have passed since the last change
        if (previous == null || previous.speedWhereZoomChangWasTriggered == null || calculated.speedWhereZoomChangWasTriggered == null || System.currentTimeMillis() - lastUpdateTime >= 5000L) {
            val tilt = calculated.tilt
            if (previous == null || tilt != previous.tilt) {
                lastUpdateTime = System.currentTimeMillis()
                listener.onLongitudeChanged(calculated.tilt)
            }
            val zoom = calculated.zoom
            if (previous == null || zoom != previous.zoom) {
                lastUpdateTime = System.currentTimeMillis()
                listener.onLatitudeChanged(calculated.zoom)
            }
            lastState = calculated
        }
        // Re-run on the main thread after 2.2 s
        handler?.removeCallbacksAndMessages(null)
        val newHandler = Handler(Looper.getMainLooper())
        handler = newHandler
        newHandler.postDelayed(UpdateRunnable(this), 2200L)
    }

    @Synchronized
    fun reset() {
        pendingCount = null
        running = false
        handler?.removeCallbacksAndMessages(null)
        lastState = null
    }

    @Subscribe
    @Synchronized
    fun onLocationReceivedEvent(locationEvent: LocationReceivedEvent) {
        speed = locationEvent.location.speed.toDouble()
    }
}
