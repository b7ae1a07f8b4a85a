/*
 * Opens the recent searches screen from the search screen. On click it builds a
 * RecentSearchesScreen already in its loading state, adds the screen as its own lifecycle
 * observer, registers it on the default event bus, posts a RecentSearchesRequestedEvent and pushes
 * the screen.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener
import app.androidauto.model.RecentSearchesRequestedEvent
import org.greenrobot.eventbus.EventBus

/**
 *  opens the recent searches screen and asks for the recent searches
 */
class NavigateClick(val manager: SearchScreen) : OnClickListener {
    override fun onClick() {
        manager.let {
            val screenManager = it.screenManager
            val carContext = it.carContext
            val screen =
                RecentSearchesScreen(carContext).also { screen ->
                    // show default loading screen
                    screen.loading = true
                }
            screen.lifecycle.addObserver(screen)
            // Registration comes before the post, so the screen is already subscribed when a
            // RecentSearchesSentEvent answers the request; RecentSearchesScreen.onDestroy undoes
            // both the registration and the observer.
            EventBus.getDefault().register(screen)
            EventBus.getDefault().post(RecentSearchesRequestedEvent())
            screenManager.push(screen)
        }
    }
}
