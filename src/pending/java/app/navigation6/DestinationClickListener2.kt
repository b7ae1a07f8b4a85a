package app.navigation6

import androidx.car.app.model.OnClickListener
import com.zendanex.msgcommons.entity.Destination2

/**
 * Pushes the details screen for the tapped shortcut destination.
 */
class DestinationClickListener2(private val screen: ShortcutPlaceListScreen,
    private val destination: Destination2): OnClickListener {
    override fun onClick() {
        screen.screenManager.push(DestinationDetailsScreen(screen.carContext, destination))
    }

}
