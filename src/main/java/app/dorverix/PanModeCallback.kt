/*
 * Reacts to car pan-mode changes on a NavigationScreen. Entering pan mode shows a short toast
 * telling how to exit, and every change invalidates the screen so that its template is requested
 * again.
 */
package app.dorverix

import androidx.car.app.navigation.model.PanModeListener
import app.navigation6.NavigationScreen
import com.zendanex.itraffic.utils.BookmarkDialogManager
import androidx.car.app.CarToast

class PanModeCallback(val screen: Any) : BookmarkDialogManager.EditCallback, PanModeListener {

    override fun onPanModeChanged(isInPanMode: Boolean) {
        val navigationScreen = screen as NavigationScreen
        if (isInPanMode) {
            CarToast.makeText(navigationScreen.carContext, "Press Select to exit the pan mode", CarToast.LENGTH_SHORT).show()
        }
        navigationScreen.invalidate()
    }
}
