/*
 * On click, pops the current car screen and clears the navigation screen's error, trip and
 * route-requested flag. It then posts DestinationChosen with that screen's Android Auto
 * destination on the default EventBus.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener
import app.androidauto.model.DestinationChosen
import org.greenrobot.eventbus.EventBus

class EndNavigationClickListener(private val screen: NavigationScreen) : OnClickListener {
    override fun onClick() {
        screen.screenManager.pop()
        screen.navigationError = null
        screen.trip = null
        screen.routeRequested = false
        val route = screen.androidAutoDestination
        EventBus.getDefault().post(DestinationChosen(route))
    }
}
