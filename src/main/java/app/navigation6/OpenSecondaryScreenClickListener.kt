/*
 * Pushes a new SearchScreen, built with null as its second argument, on each click.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class OpenSecondaryScreenClickListener(
    private val screen: LandingScreen
) : OnClickListener {
    override fun onClick() {
        screen.screenManager.push(SearchScreen(screen.carContext, null))
    }
}
