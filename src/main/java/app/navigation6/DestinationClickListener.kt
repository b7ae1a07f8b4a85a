/*
 * Handles a tap on a recent destination. It posts a RecentSearchSelectedEvent on the default
 * EventBus, then pushes a details screen for that destination onto the screen manager of the
 * screen that was tapped.
 */
package app.navigation6

import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener
import app.androidauto.model.AndroidAutoDestination
import app.androidauto.model.RecentSearchSelectedEvent
import org.greenrobot.eventbus.EventBus

class DestinationClickListener(
    private val destination: AndroidAutoDestination,
    private val screen: RecentSearchesScreen
) : OnClickListener {
    override fun onClick() {
        EventBus.getDefault().post(
            RecentSearchSelectedEvent(destination)
        )
        val screenManager: ScreenManager = screen.screenManager
        screenManager.push(
            DestinationDetailsScreen(
                screen.carContext,
                destination
            )
        )
    }
}
