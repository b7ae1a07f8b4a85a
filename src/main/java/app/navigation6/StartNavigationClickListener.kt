/*
 * Guards the route preview behind two checks: a known current location, and both endpoints inside
 * the geofence boundary. A missing location, or an endpoint outside the boundary, logs a line and
 * shows an error dialog on the details screen; otherwise RoutePreviewScreen is pushed for the
 * destination.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener
import app.geofence.Geofence
import app.geofence.Geofence.GeoUtils.isOutsideBoundary
import app.location.LocationHolder
import app.logging.AppLogger

class StartNavigationClickListener(private val screen: DestinationDetailsScreen) : OnClickListener {
    override fun onClick() {
        val sourceLocation = LocationHolder.location
        // LocationHolder.location is null when no current location is known, and then no boundary
        // check is attempted.
        if (sourceLocation == null) {
            AppLogger.log(
                pushLog = false,
                folderName = "androidAuto",
                fileName = "androidAutoLog",
                line = "DestinationDetailsScreen showYouNeedSourceLocationErrorMessage"
            )

            screen.showErrorDialog(2131952786)
        } else {
            val remoteBoundaryPoints = Geofence.boundaryPoints
            val destination = screen.destination
            // The destination is tested first and || short-circuits, so the source is only tested
            // when the destination is inside; a destination outside gives the error without
            // checking the source.
            if (destination.destinationLocation.isOutsideBoundary()
                || sourceLocation.isOutsideBoundary()) {
                AppLogger.log(
                    pushLog = false,
                    folderName = "androidAuto",
                    fileName = "androidAutoLog",
                    line = "DestinationDetailsScreen showUserOutsideQatarErrorMessage"
                )
                screen.showErrorDialog(2131952493)
            } else {
                screen.screenManager.push(RoutePreviewScreen(screen.carContext, destination))
            }
        }
    }
}
