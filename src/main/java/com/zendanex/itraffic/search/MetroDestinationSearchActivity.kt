/*
 * Metro destination search uses the default search fragment and records a metro-station tap before
 * passing the selection on to the base activity.
 */
package com.zendanex.itraffic.search

import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.solveria.entities.MetroStation
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import com.zendanex.msgcommons.entity.Destination
import app.search3.DefaultSearchFragment
import app.search3.DestinationSearchActivity

class MetroDestinationSearchActivity : DestinationSearchActivity() {
    override fun createSearchFragment(): AbstractDestinationSearchFragment = DefaultSearchFragment()

    override fun onSelected(destination: Destination) {
        // The cast needs originalIdentifiable to be a MetroStation, or it throws before super
        // runs.
        AnalyticsTracker.trackMetroStationTap("Search", destination.originalIdentifiable as MetroStation)
        super.onSelected(destination)
    }
}
