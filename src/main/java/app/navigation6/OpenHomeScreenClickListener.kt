/*
 * Pushes a BookmarksScreen, first registered as an observer of its own lifecycle so it receives
 * its lifecycle events.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class OpenHomeScreenClickListener(
    private val screen: LandingScreen
) : OnClickListener {
    override fun onClick() {
        screen.screenManager.push(
            BookmarksScreen(screen.carContext).also {
                it.lifecycle.addObserver(it)
            }
        )
    }
}
