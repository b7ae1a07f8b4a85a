/*
 * Handles taps on an add-event item in the contribute list: it logs the tap with the item, then
 * hands the item to the fragment to open the add-event flow.
 */
package app.contribute.ui

import app.analytics.AnalyticsTracker
import app.contribute.ContributeItemAdapter
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor
import com.zendanex.itraffic.modules.contribute.fragments.ContributeFragment

class AddEventListener(val fragment: ContributeFragment): ContributeItemAdapter.ContributeItemListener {

    override fun onItemClick(item: ContributeSubModuleDescriptor) {
        AnalyticsTracker.instance.trackContributeTap("Add Event", item)
        fragment.openAddEvent(item)
    }
}
