/*
 * Turns EventBus start and stop events into calls on logicMediator, keeping one isTracking flag so
 * that repeated events of the same kind cause no further calls.
 */
package app.location2

import app.alerts.LocationServiceConfig
import app.alerts.LocationServiceHolder
import mediator.LogicMediator
import org.greenrobot.eventbus.Subscribe

object LocationServicesEventHandler {

    /**
     * Must be assigned before a start event is handled, because reading it earlier throws.
     */
    lateinit var logicMediator: LogicMediator
    var isTracking = false

    @Subscribe
    fun onLocationServiceStartedEvent(locationServiceStartedEvent: LocationServiceConfig) {
        var serviceType = locationServiceStartedEvent.type
        synchronized(this) {
            // The check and the update share one lock, so two concurrent start events start the
            // service once.
            if (isTracking) return

            isTracking = true
            logicMediator.startService(true)
        }
    }

    @Subscribe
    fun onAllLocationServicesStoppedEvent(allLocationServicesStoppedEvent: LocationServiceHolder) {
        var serviceType = allLocationServicesStoppedEvent.serviceType
        synchronized(this) {
            if (!isTracking) return

            isTracking = false
            logicMediator.stopService(true)
        }
    }
}
