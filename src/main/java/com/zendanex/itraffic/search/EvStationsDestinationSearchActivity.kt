/*
 * Charging-station destination search uses the default search fragment and logs an analytics event
 * for the chosen station before the base activity handles the selection.
 */
package com.zendanex.itraffic.search

import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.evcharging.entities.EvChargingStation
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import com.zendanex.itraffic.promotions.entities.Promotion
import com.zendanex.msgcommons.entity.Destination
import app.search3.DefaultSearchFactory
import app.search3.DestinationSearchActivity

class EvStationsDestinationSearchActivity : DestinationSearchActivity() {
    override fun createSearchFragment(): AbstractDestinationSearchFragment = DefaultSearchFactory()

    override fun onSelected(destination: Destination) {
        // The cast throws for anything other than an EvChargingStation. Assigning it to Promotion
        // works because the station type is a Promotion.
        val promotion: Promotion = destination.originalIdentifiable as EvChargingStation
        // Logs the station id and name, the place "search" and the current time in milliseconds,
        // before super handles the selection.
        AnalyticsTracker.logEvent(
            "tap_on_charging_station", mapOf(
                Pair("id", promotion.id),
                Pair("name", promotion.name),
                Pair("place","search"),
            ), System.currentTimeMillis())
        super.onSelected(destination)
    }
}
