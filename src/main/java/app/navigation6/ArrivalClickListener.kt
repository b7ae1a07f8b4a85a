/*
 * Click handler that resumes tracking on the route map's controller, and does nothing when the
 * controller is null.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class ArrivalClickListener(private val screen: NavigationScreen)  : OnClickListener {
    override fun onClick() {
        val controller = screen.routeMap.controller
        controller?.resumeTracking()
    }
}
