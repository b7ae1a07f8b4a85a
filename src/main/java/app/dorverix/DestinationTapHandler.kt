/*
 * Handles a tap on a destination card for a point of interest. A parking card first logs an
 * analytics event tying the POI id to the card's destination id and title, and then every card
 * starts navigation to its location.
 */
package app.dorverix

import app.analytics.AnalyticsParams
import app.analytics.AnalyticsTracker
import app.poi3.PoiWithConfig
import destination.model.DestinationCardInfo
import com.zendanex.msgcommons.entity.DestinationType

class DestinationTapHandler(
        val poiWithConfig: PoiWithConfig,
        val bottomMenuPresenter: BottomMenuPresenter
) : (DestinationCardInfo) -> Unit {

    override fun invoke(menuDestinationCardInfo: DestinationCardInfo) {
        val analyticsTracker = AnalyticsTracker
        val id = poiWithConfig.id
        val parkingName = menuDestinationCardInfo.title
        val destinationType = menuDestinationCardInfo.destinationType
        // Only PARKING destinations are logged; other types go straight to navigation.
        if (destinationType == DestinationType.PARKING) {
            analyticsTracker.logEvent("tapped_on_poi_parking",
                    AnalyticsParams.parkingParams(id, menuDestinationCardInfo.destinationId, parkingName),
                    System.currentTimeMillis())
        }
        val navigationStartHelper = bottomMenuPresenter.actionsDelegate.navigationHelper
        val latLng = menuDestinationCardInfo.location.asLatLng()
        // Only the destination point is passed; the other arguments are left null.
        navigationStartHelper.startNavigationToPoint(null, latLng, null, null, null)
    }
}
