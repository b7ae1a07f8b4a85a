/*
 * Tap callback for entries on a card: it logs an analytics event for parking entries, and for
 * every entry type it starts navigation to the tapped entry's location.
 */
package app.dorverix

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsParams
import dralelia.DraleLiaSummary
import com.zendanex.msgcommons.entity.DestinationType
import destination.model.DestinationCardInfo

class ParkingCardTapHandler(private val detail: DraleLiaSummary, private val viewModel: BottomMenuPresenter)
    : ((DestinationCardInfo) -> Unit) {
    override fun invoke(destinationCardInfo: DestinationCardInfo) {
        val draleLiaId = detail.info.id
        val parkingName = destinationCardInfo.title
        // Entries of other types, such as the metro station, skip the event but still navigate.
        if (destinationCardInfo.destinationType == DestinationType.PARKING) {
            AnalyticsTracker.logEvent(
                "tapped_on_special_poi_parking", AnalyticsParams.parkingParams(
                    draleLiaId, destinationCardInfo.destinationId, parkingName
                ), System.currentTimeMillis()
            )
        }
        viewModel.actionsDelegate.navigationHelper.startNavigationToPoint(null, destinationCardInfo.location.asLatLng(), null, null, null)
    }

}
