/*
 * Handles a location once access is granted. If a parking is already saved, it asks for
 * confirmation before checking accuracy; otherwise it checks accuracy right away.
 */
package app.parking.save

import android.location.Location

class LocationReceivedHandler(private val controller: ParkingSaveController) : (Location) -> Unit{
    override fun invoke(location: Location) {
        if (SavedParkingDataSource.instance.getSavedParking() != null) {
            controller.showDialog(2131952704,
                RetryParkingSaveAction(controller, location))
        } else {
            controller.checkAccuracy(location)
        }
    }
}
