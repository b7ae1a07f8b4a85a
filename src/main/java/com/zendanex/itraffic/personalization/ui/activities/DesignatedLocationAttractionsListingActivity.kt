/*
 * Attraction list for one designated location that logs an analytics event naming the location and
 * the attraction before opening the details screen. The location id and name come from extras that
 * IntentFactory does not set.
 */
package com.zendanex.itraffic.personalization.ui.activities

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.personalization.Attraction

class DesignatedLocationAttractionsListingActivity : AttractionsListingActivity() {
    private var locationId: Int = DEFAULT_VALUE
    private var locationName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These are read after super.onCreate, so both keep their defaults until then. A missing
        // id becomes -1, not DEFAULT_VALUE, while a missing name throws.
        locationId = intent.getIntExtra("location_id_key", -1)
        locationName = intent.getStringExtra("location_name_key")!!
    }

    override fun openAttractionDetails(attraction: Attraction) {
        AnalyticsTracker.logEvent("tap_on_personalization_hotspot_attraction",
            mapOf(
                "location_id" to locationId,
                "location_name" to locationName,
                "attraction_id" to attraction.surId,
                "attraction_name" to attraction.title
            ),
            System.currentTimeMillis()
        )

        super.openAttractionDetails(attraction)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
