/*
 * Handles picking a search result. On click it posts a RecentSearchSelectedEvent for the chosen
 * destination on the default event bus, then pushes a DestinationDetailsScreen for the same
 * destination onto the search screen's screen manager.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener
import org.greenrobot.eventbus.EventBus
import app.androidauto.model.AndroidAutoDestination
import app.androidauto.model.RecentSearchSelectedEvent

/**
 *  when a search result is chosen
 */
class ShowResultClick(
    val result: AndroidAutoDestination,
    val manager: SearchScreen,
) : OnClickListener {
    override fun onClick() {
        manager.let {
            // announce the chosen destination
            EventBus.getDefault().post(
                RecentSearchSelectedEvent(
                    result,
                ),
            )
            val screenManager = it.screenManager
            val carContext = it.carContext
            val screen = DestinationDetailsScreen(carContext, result)
            screenManager.push(screen)
        }
    }
}
