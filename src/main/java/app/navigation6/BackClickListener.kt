/*
 * Pops the top screen from the place list screen's manager when clicked.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class BackClickListener(private val screen: ShortcutPlaceListScreen): OnClickListener {
    override fun onClick() {
        screen.screenManager.pop()
    }
}
