/*
 * Starts navigation to a tapped parking destination through the details activity's
 * navigationStartHelper, after logging the destination's localized name and location.
 */
package app.listeners

import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.msgcommons.entity.Destination
import app.logging.AppLogger as Logger

class ParkingNavigationHandler(private val returned: PersonalizationAttractionDetailsActivity) : Function1<Destination, Unit> {
    override fun invoke(destination: Destination) {
        // Name and location are joined with a pipe so the log shows which parking entry started
        // the navigation.
        Logger.log("calling navigationStartHelper.startNavigation from PersonalizationAttractionDetailsActivity ParkingAdapter destination=" + destination.localizedName + "|" + destination.location)
        returned.navigationStartHelper.startNavigation(destination)
    }
}
