package app.navigation6

import androidx.car.app.model.OnClickListener
import app.navigation6.model.RequestRecentSearchesEvent

/**
 *  opens the recent searches screen and asks for the recent searches
 */
class NavigateClick(val manager: SearchScreen) : OnClickListener {
    override fun onClick() {
        manager.let {
            val screenManager = it.c()
            val carContext = it.a_5
            val screen =
                NavigationScreen2(carContext).also { screen ->
                    // show default loading screen
                    screen.loading = true
                }
            screen.b.a(screen)
            vh.c_2.b().l(screen)
            // The request is posted after the screen is set up and before it is pushed.
            vh.c_2.b().g(RequestRecentSearchesEvent())
            screenManager.d(screen)
        }
    }
}
