/*
 * Starts navigation straight to the details screen's destination: it posts the destination's
 * location as a LocationDestination event on the default EventBus, then calls
 * AndroidAutoManager.startNavigation.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener
import androidauto.AndroidAutoManager
import app.androidauto.model.LocationDestination
import org.greenrobot.eventbus.EventBus

class NavigateClickListener(private val screen: DestinationDetailsScreen) : OnClickListener {
    override fun onClick() {
        val destination = screen.destination
        EventBus.getDefault().post(LocationDestination(destination.destinationLocation))
        AndroidAutoManager.startNavigation(destination)
    }
}
