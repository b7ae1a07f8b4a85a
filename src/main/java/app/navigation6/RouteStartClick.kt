/*
 * Starts navigation from the route preview. On click it takes the route at the screen's current
 * selectedRouteIndex from the routes state captured when the list was built. It then stores the
 * screen's destination in AndroidAutoManager and posts a RouteDestination with the index, the
 * destination location and that route.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener
import androidauto.AndroidAutoManager
import app.androidauto.model.AndroidAutoRoutesState
import app.androidauto.model.RouteDestination
import app.logging.AppLogger
import org.greenrobot.eventbus.EventBus

class RouteStartClick(
    val screen: RoutePreviewScreen,
    val routesState: AndroidAutoRoutesState,
) : OnClickListener {
    override fun onClick() {
        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "RoutePreviewScreen route with index selectedRouteIndex was selected",
        )
        // The index is read at click time, so a later pick through RouteSelectListener counts. It
        // must lie within routes, or the lookup throws.
        val route = routesState.routes[screen.selectedRouteIndex]
        val index = screen.selectedRouteIndex
        val destination = screen.destination
        AndroidAutoManager.destination = destination
        // start navigation on the selected route
        EventBus.getDefault().post(
            RouteDestination(
                index,
                destination.destinationLocation,
                route,
            ),
        )
    }
}
