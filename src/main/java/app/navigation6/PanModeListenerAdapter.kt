/*
 * Reacts to pan mode changes on the details map: entering pan mode shows a long toast, and every
 * change invalidates the screen so its template is rebuilt.
 */
package app.navigation6

import androidx.car.app.navigation.model.PanModeListener
import androidx.car.app.CarToast

class PanModeListenerAdapter(private val screen: DestinationDetailsScreen) : PanModeListener {
    override fun onPanModeChanged(enabled: Boolean) {
        if (enabled) {
            CarToast.makeText(screen.carContext, "Press Select to exit the pan mode", CarToast.LENGTH_LONG).show()
        }
        screen.invalidate()
    }
}
