/*
 * Receives phone navigation events on the main thread through EventBus subscriptions and passes
 * the start and end of navigation on to AndroidAutoManager, so that the car screen follows what
 * the phone does. The class keeps no state of its own, and its handlers run only while an instance
 * is registered on the bus.
 */
package androidauto

import app.androidauto.model.ArrivalAlertEvent
import app.androidauto.model.NavigationAlertEvent
import app.androidauto.model.NavigationEndedFromPhoneEvent
import app.androidauto.model.NavigationStartedFromPhoneEvent
import app.logging.AppLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handle communication from the phone to the car screen
 */
class AndroidAutoCommunicationController {

    /**
     * The destination from the phone event goes straight to AndroidAutoManager, so the car uses
     * the same destination the phone chose.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationStartedFromPhoneEvent(event: NavigationStartedFromPhoneEvent) {
        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "AndroidAutoCommunicationController onNavigationStartedFromPhoneEvent"
        )
        // navigation originated in the phone, start the navigation in automotive
        AndroidAutoManager.startNavigation(event.destination)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationAlertEvent(event: NavigationAlertEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArrivalAlertEvent(event: ArrivalAlertEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationEndedFromPhoneEvent(event: NavigationEndedFromPhoneEvent) {
        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "AndroidAutoCommunicationController onNavigationEndedFromPhoneEvent"
        )
        // Ending navigation needs no data from the event, so this only tells AndroidAutoManager to
        // stop what the start handler began.
        AndroidAutoManager.stopNavigation()
    }
}
