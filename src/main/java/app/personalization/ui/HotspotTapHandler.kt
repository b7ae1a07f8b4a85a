/*
 * Handles a tap on a hotspot by logging it through AnalyticsTracker and then opening
 * DesignatedLocationAttractionsListingActivity for that location. It has the same (Int, String) ->
 * Unit shape as CategoryTapHandler, so HotspotAdapter can call it directly with a location id and
 * display name.
 */
package app.personalization.ui

import android.content.Intent
import app.analytics.AnalyticsTracker
import app.attractions.DesignatedLocationAttractionsArgs
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.DesignatedLocationAttractionsListingActivity
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment

class HotspotTapHandler(private val fragment: PersonalizationMainFragment) : (Int, String) -> Unit {
    override fun invoke(locationId: Int, name: String) {
        // The hotspot tap counter and the detailed event with id, name and timestamp are recorded
        // before the screen is opened.
        AnalyticsTracker.run {
            trackPersonalizationTap("Hotspot")
            logEvent("tap_on_personalization_hotspot", mapOf(
                "location_id" to locationId,
                "location_name" to name
            ), System.currentTimeMillis())
        }
        // The location id travels both inside DesignatedLocationAttractionsArgs under ds_key and
        // as a plain Int under location_id_key; the name fills title_key and location_name_key.
        val dataSource = DesignatedLocationAttractionsArgs(locationId)
        // requireContext throws IllegalStateException if the fragment has been detached by the
        // time of the tap.
        val intent = Intent(fragment.requireContext(), DesignatedLocationAttractionsListingActivity::class.java)
        intent.putExtra("ds_key", dataSource)
        intent.putExtra("title_key", name)
        intent.putExtra("originator_key", AttractionDetailsOriginatorEnum.DESIGNATED_LOCATION)
        intent.putExtra("location_id_key", locationId)
        intent.putExtra("location_name_key", name)
        fragment.startActivity(intent)
    }
}
