/*
 * Handles a click by action code. Code 0 opens the event editor's location selector. Any other
 * code animates the navigation overview pager to the page that updateArrows(1) returns, and does
 * nothing when there is no pager.
 */
package app.events.listeners

import android.view.View
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity
import app.navigation5.NavigationFragment

/**
 * High consolidation listener handling multiple distinct actions dependent on target
 */
class PagerClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (target as AddEditEventActivity).openLocationSelector()
            else -> {
                val fragment = target as NavigationFragment
                fragment.overviewPager?.let {
                    it.setCurrentItem(fragment.updateArrows(1), true)
                }
            }
        }
    }
}
