package app.listeners

import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.msgcommons.entity.LatLng2
import app.logging.AppLogger as Logger
import app.stadium.model.Coordinate

class StadiumTransportHandler(private val returned: PersonalizationAttractionDetailsActivity): Function4<Double, Double, String, List<LatLng2>, Unit> {
    /**
     * The start latitude and longitude are passed together as one LatLng2.
     */
    override fun invoke(startLat: Double, startLng: Double, name: String, geofence : List<LatLng2>) {
        Logger.log(
                "PersonalizationAttractionDetailsActivity NavigationStartHelper().startNavigationToStadium from onTransportTapped closure in  setupStadium " +
                        name + " | " + startLat + "," + startLng
        )
        // Each geofence point becomes a Coordinate in the same order. The last two arguments are
        // always null here.
        returned.navigationStartHelper.startStadiumNavigation(
                LatLng2(startLat, startLng),
                name,
                ArrayList(geofence.map { c -> Coordinate(c.latitude, c.longitude) }),
                null,
                null
        )
    }

}
