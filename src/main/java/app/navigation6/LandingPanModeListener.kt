/*
 * Reacts to pan-mode changes on the landing map by showing a long toast when pan mode starts, and
 * by refreshing the screen's template in both cases.
 */
package app.navigation6

import androidx.car.app.navigation.model.PanModeListener
import androidx.car.app.CarToast

class LandingPanModeListener(private val screen: LandingScreen) : PanModeListener {
    override fun onPanModeChanged(isInPanMode: Boolean) {
        if (isInPanMode) {
            CarToast.makeText(screen.carContext, "Press Select to exit the pan mode", CarToast.LENGTH_LONG).show()
        }
        screen.invalidate()
    }
}
