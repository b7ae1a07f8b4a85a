package app.navigation6

import androidx.car.app.model.OnClickListener
import app.androidauto.model.DestinationChosen

class EndNavigationClickListener(private val screen: NavigationScreen) : OnClickListener {
    override fun onClick() {
        screen.c().a()
        // Trip state is cleared, but destination is not, so it is still posted below.
        screen.navigationState = null
        screen.trip = null
        screen.routeRequested = false
        val route = screen.destination
        vh.c_2.b().g(DestinationChosen(route))
    }
}
