package com.zendanex.itraffic.search

import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import com.zendanex.msgcommons.entity.Destination
import app.search3.DestinationSearchActivity
import app.search3.SimpleSearchFragment
import app.user.model.DataChange

class ParkingDestinationSearchActivity : DestinationSearchActivity() {
    override fun createSearchFragment(): AbstractDestinationSearchFragment = SimpleSearchFragment()

    override fun onSelected(destination: Destination) {
        // originalIdentifiable must be the parking contact here. Otherwise the cast throws before super is
        // called.
        AnalyticsTracker.trackParkingTap("search", destination.originalIdentifiable as DataChange)
        super.onSelected(destination)
    }
}
