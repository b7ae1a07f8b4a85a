/*
 * Attraction list for one category that logs an analytics event naming the category and the
 * attraction before opening the details screen. The category id and name come from extras that
 * IntentFactory does not set.
 */
package com.zendanex.itraffic.personalization.ui.activities

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.personalization.Attraction

class CategoryAttractionsListingActivity : AttractionsListingActivity() {
    private var categoryId: Int = DEFAULT_VALUE
    private var categoryName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These are read after super.onCreate, so both keep their defaults until then. A missing
        // id becomes -1, not DEFAULT_VALUE, while a missing name throws.
        categoryId = intent.getIntExtra("category_id_key", -1)
        categoryName = intent.getStringExtra("category_name_key")!!
    }

    override fun openAttractionDetails(attraction: Attraction) {
        AnalyticsTracker.logEvent("tap_on_personalization_category_attraction",
            mapOf(
                "category_id" to categoryId,
                "category_name" to categoryName,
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
