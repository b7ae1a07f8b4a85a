/*
 * Handles a click by action code. Code 0 shares the event on the details screen as a destination.
 * Any other code asks the helper's locator for a location and passes it a route start callback
 * built on that helper.
 */
package app.events.listeners

import android.view.View
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity
import com.zendanex.itraffic.utils.NavigationStartHelper
import routing.RouteStartCallback
import app.share.ShareUrlHandler

/**
 * High consolidation listener handling multiple distinct actions dependent on target
 */
class NavigateClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as EventDetailsActivity
                ShareUrlHandler(activity).shareDestination(activity.eventItem)
            }
            else -> {
                val helper = target as NavigationStartHelper
                helper.locator.requestLocation(true, true, RouteStartCallback(helper))
            }
        }
    }
}
