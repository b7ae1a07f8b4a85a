/*
 * Tapping a place row pushes a DestinationDetailsScreen for its destination onto the shortcut
 * screen's stack.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener
import app.androidauto.model.AndroidAutoDestination

class ShortcutPlaceClickListener(private val screen: ShortcutPlaceListScreen,
    private val destination: AndroidAutoDestination): OnClickListener {
    override fun onClick() {
        screen.screenManager.push(DestinationDetailsScreen(screen.carContext, destination))
    }

}
