package menu

import app.dorverix.Refreshable
import com.zendanex.itraffic.personalization.ui.activities.StadiumMapActivity

/** When the stadium map's destination menu asks to refresh, the menu is closed. */
class DestinationMenuDismissListener(private val activity: StadiumMapActivity) : Refreshable {
    override fun refresh() {
        activity.bottomMenuAdapter.dismissMenu()
    }
}
