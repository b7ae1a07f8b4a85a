/*
 * Starts navigation to a stadium after a transport tap, from given start coordinates, a name and a
 * geofence outline, through the details activity's navigationStartHelper.
 */
package app.listeners

import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.msgcommons.entity.LatLng
import app.logging.AppLogger as Logger
import app.stadium.model.Coordinate

class StadiumTransportHandler(private val returned: PersonalizationAttractionDetailsActivity): Function4<Double, Double, String, List<LatLng>, Unit> {
    /**
     * The start latitude and longitude are passed together as one LatLng.
     */
    override fun invoke(startLat: Double, startLng: Double, name: String, geofence : List<LatLng>) {
        // The log records the name and the start point in the form "name | lat,lng".
        Logger.log(
                "PersonalizationAttractionDetailsActivity NavigationStartHelper().startNavigationToStadium from onTransportTapped closure in  setupStadium " +
                        name + " | " + startLat + "," + startLng
        )
        // Each geofence LatLng becomes a Coordinate with the same latitude and longitude,
        // collected into a new ArrayList; the last two arguments are passed as null.
        returned.navigationStartHelper.startStadiumNavigation(
                LatLng(startLat, startLng),
                name,
                ArrayList(geofence.map { c -> Coordinate(c.latitude, c.longitude) }),
                null,
                null
        )
    }

}
