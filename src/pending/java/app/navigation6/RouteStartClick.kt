package app.navigation6

import androidx.car.app.model.OnClickListener
import androidauto.AndroidAutoManager
import app.androidauto.model.RoutesState
import app.navigation6.model.StartNavigationEvent
import app.logging.AppLogger

class RouteStartClick(
    val screen: RoutePreviewScreen,
    val routesState: RoutesState,
) : OnClickListener {
    override fun onClick() {
        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "RoutePreviewScreen route with index selectedRouteIndex was selected",
        )
        // selectedRouteIndex must be a valid index into routes, or this throws
        // IndexOutOfBoundsException.
        val route = routesState.routes[screen.selectedRouteIndex]
        val index = screen.selectedRouteIndex
        val destination = screen.destination
        // The destination is set before the start event is posted.
        AndroidAutoManager.setDestination(destination)
        // start navigation on the selected route
        vh.c_2.b().g(
            StartNavigationEvent(
                index,
                destination.destinationLocation,
                route,
            ),
        )
    }
}
