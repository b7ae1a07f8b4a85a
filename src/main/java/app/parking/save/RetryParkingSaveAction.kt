/*
 * Defers checkAccuracy for a fixed location until invoked, for example from a dialog's positive
 * button.
 */
package app.parking.save

import android.location.Location

class RetryParkingSaveAction(private val controller: ParkingSaveController, private val location: Location?) : () -> Unit{
    override fun invoke() {
        controller.checkAccuracy(location)
    }

}
