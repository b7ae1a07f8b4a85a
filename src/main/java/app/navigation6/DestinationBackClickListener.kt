/*
 * Handles the header close action by popping the top screen off the stack.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class DestinationBackClickListener(private val screen: DestinationDetailsScreen) : OnClickListener {
    override fun onClick() {
        screen.screenManager.pop()
    }
}
