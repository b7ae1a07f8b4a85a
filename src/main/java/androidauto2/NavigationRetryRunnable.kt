/*
 * Restarts navigation through AndroidAutoBridge toward the destination location held by the given
 * DestinationChosen event.
 */
package androidauto2

import app.androidauto.model.DestinationChosen

class NavigationRetryRunnable(private val retryEvent: DestinationChosen) : Runnable {
    override fun run() {
        val point = retryEvent.destination
        AndroidAutoBridge.startNavigation(0, point.destinationLocation, null)
    }
}
