/*
 * Dispatches a click by action code. Code 0 opens the event editor's location selector. Code 1
 * moves the navigation overview pager to the page that updateArrows(-1) returns. Code 2 logs a
 * view switch and navigates to the destination selection screen. Any other code acts as back on
 * its activity.
 */
package app.events.listeners

import app.analytics.AnalyticsTracker
import android.view.View
import androidx.navigation.Navigation
import com.zendanex.itraffic.R
import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourListFragment
import com.zendanex.itraffic.dralelia.view.DraleLiaActivity
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity
import app.navigation5.NavigationFragment
import app.analytics.AnalyticsParams

/**
 * High consolidation listener handling multiple distinct actions dependent on target
 */
class NavigationClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (target as AddEditEventActivity).openLocationSelector()
            1 -> {
                val fragment = target as NavigationFragment
                fragment.overviewPager?.let {
                    // The scroll is animated; with no pager, nothing happens and updateArrows is
                    // not called.
                    it.setCurrentItem(fragment.updateArrows(-1), true)
                }
            }
            2 -> {
                val fragment = target as TwentyFourListFragment
                AnalyticsTracker.instance.logEvent(
                    "tap_on_24x7_view_switch",
                    mapOf("new_status" to "Map"),
                    System.currentTimeMillis()
                )
                // requireView throws if the fragment has no view at click time.
                Navigation.findNavController(fragment.requireView()).navigate(R.id.nav_select_destination_fragment)
            }
            else -> (target as DraleLiaActivity).onBackPressed()
        }
    }
}
