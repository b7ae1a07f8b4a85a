/*
 * Cycling-path destination search uses CyclingSearchFactory as its search fragment and logs a
 * cycling-path tap before normal selection handling.
 */
package com.zendanex.itraffic.search

import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import com.zendanex.msgcommons.entity.Destination
import app.search3.CyclingSearchFactory
import app.search3.DestinationSearchActivity

class CyclingDestinationSearchActivity : DestinationSearchActivity() {
    override fun createSearchFragment(): AbstractDestinationSearchFragment = CyclingSearchFactory()

    override fun onSelected(destination: Destination) {
        // The cast needs originalIdentifiable to be a MidpointCycling, or it throws before super
        // runs.
        AnalyticsTracker.trackCyclingPathTap("search", destination.originalIdentifiable as MidpointCycling)
        super.onSelected(destination)
    }
}
