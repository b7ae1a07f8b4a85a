/*
 * Sends a click to one of three actions chosen by the kind code, casting the owner to the activity
 * that kind expects. Kind 0 opens the image bottom sheet and kind 1 goes back. Any other kind logs
 * a "Direction" event and starts navigation, using a stadium preview when stadium data and
 * geofences are both available.
 */
package app.clicks

import android.view.View
import app.analytics.AnalyticsTracker
import app.map.ui.BaseActivity
import app.stadium.model.StadiumInfo
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.ui.activities.crowdsourcing.CymeMexReportingDetailsActivity
import com.zendanex.itraffic.ui.activities.events.EventAddEditDetailsSubActivity

class DirectionClickListener(val owner: BaseActivity, val kind: Int): View.OnClickListener {

    override fun onClick(v: View?) {

        // If the kind does not match the owner's class, the cast throws ClassCastException when
        // the view is clicked.
        when (kind) {
            0 -> (owner as CymeMexReportingDetailsActivity).imageHandler?.showBottomSheet()
            1 -> (owner as EventAddEditDetailsSubActivity).onBackPressed()
            else -> {
                val act = owner as PersonalizationAttractionDetailsActivity
                AnalyticsTracker.getInstance().trackPersonalizationDetailsAction(act.attraction.surId, act.attraction.title, "Direction")

                val model = act.mapController
                val centralPoi = model?.stadiumInfo

                // Rebuilds the stadium from only its id, name, location name, category name and
                // location, with an empty string for a missing name and null for the last four
                // arguments.
                val stadiumInfo = if (centralPoi == null) {
                    null
                } else {
                    centralPoi.run {
                        StadiumInfo(
                            id,
                            name ?: "",
                            "",
                            locationName,
                            categoryName,
                            location,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
                val geofences = act.mapController?.geofences

                // If either value is missing, for example when there is no map controller, plain
                // directions to the destination entity start instead.
                if (stadiumInfo != null && geofences != null) {
                    act.navigationHelper!!.startStadiumPreview(stadiumInfo, geofences, act.parkingType)
                } else {
                    act.navigationHelper!!.startDirections(act.destinationEntity)
                }
            }
        }
    }
}
