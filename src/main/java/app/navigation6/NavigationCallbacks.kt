package app.navigation6

import androidx.car.app.CarToast
import androidx.car.app.navigation.model.PanModeListener

/**
 * Pan mode listener of the route preview screen; [target] is that screen.
 */
class NavigationCallbacks(val target: Any) :
    PanModeListener {

    /**
     * Casts target to RoutePreviewScreen, so another type throws ClassCastException.
     */
    override fun onPanModeChanged(isInPanMode: Boolean) {
        val screen = target as RoutePreviewScreen
        // The toast shows only on entering pan mode; invalidate() runs on both entering and leaving.
        if (isInPanMode) {
            CarToast.makeText(
                screen.carContext,
                "Press Select to exit the pan mode",
                CarToast.LENGTH_LONG,
            ).show()
        }
        screen.invalidate()
    }
}
