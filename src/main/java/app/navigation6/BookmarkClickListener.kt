/*
 * Tapping a bookmark row pushes a DestinationDetailsScreen for that bookmark onto the owning
 * screen's stack.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener
import app.androidauto.model.AndroidAutoDestination

class BookmarkClickListener(private val screen: BookmarksScreen, val bookmark: AndroidAutoDestination): OnClickListener {
    override fun onClick() {
        screen.screenManager.push(DestinationDetailsScreen(screen.carContext, bookmark))
    }
}
