package app.navigation3

import androidx.car.app.navigation.model.PanModeListener
import app.navigation6.ShortcutPlaceListScreen
import androidx.car.app.CarToast

class PanModeCallback(val target: Any) : PanModeListener {

    /**
     * The toast shows only when entering pan mode. invalidate() runs both on entering and on leaving.
     */
    override fun onPanModeChanged(isInPanMode: Boolean) {
        (target as ShortcutPlaceListScreen).apply {
            if (isInPanMode) {
                CarToast.makeText(carContext, "Press Select to exit the pan mode", CarToast.LENGTH_LONG).show()
            }
            invalidate()
        }
    }
}
