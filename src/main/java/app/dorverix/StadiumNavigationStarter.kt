/*
 * Starts stadium navigation from four untyped arguments. It logs the request, builds the stadium
 * point from latitude and longitude and converts each geofence LatLng to a Coordinate. It then
 * hands the point, the name and the coordinates to the presenter's navigation helper.
 */
package app.dorverix

import app.snackbar2.NavigationDebugLog
import app.stadium.model.Coordinate
import com.zendanex.msgcommons.entity.LatLng

class StadiumNavigationStarter(val bottomMenuPresenter: BottomMenuPresenter) : (Any?, Any?, Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(latitudeArg: Any?, longitudeArg: Any?, nameArg: Any?, geofenceArg: Any?): Any {
        // Latitude and longitude accept any Number. The name must be a String and the geofence a
        // list of LatLng, or the casts throw.
        val doubleValue = (latitudeArg as Number).toDouble()
        val longitude = (longitudeArg as Number).toDouble()
        val str = nameArg as String
        val geofence = geofenceArg as List<LatLng>
        NavigationDebugLog.log("BottomMenuAdapter NavigationStartHelper().startNavigationToStadium from a closure in  createStadiumMainMenu " + str + " | " + doubleValue + "," + longitude)
        val navigationStartHelper = bottomMenuPresenter.actionsDelegate.navigationHelper
        val latLng = LatLng(doubleValue, longitude)
        // Sized to the geofence so the copy loop never grows the list; an empty geofence passes an
        // empty list.
        val arrayList = ArrayList<Coordinate>(geofence.size)
        for (geofencePoint in geofence) {
            arrayList.add(Coordinate(geofencePoint.latitude, geofencePoint.longitude))
        }
        // A fresh ArrayList copy of the coordinates is passed, and the last two arguments are
        // null.
        navigationStartHelper.startStadiumNavigation(latLng, str, ArrayList(arrayList), null, null)
        return Unit
    }
}
