package app.navigation6

import androidx.car.app.model.OnClickListener
import com.zendanex.msgcommons.entity.Destination2

/**
 * Pushes the details screen for the tapped bookmark.
 */
class BookmarkClickListener(private val screen: BookmarksScreen, val bookmark: Destination2): OnClickListener {
    override fun onClick() {
        screen.screenManager.push(DestinationDetailsScreen(screen.carContext, bookmark))
    }
}
