/*
 * Checks one location fix against a parking area's polygon. If the fix is inside, it is saved
 * through SavedParkingDataSource with the parking name and the current time. StadiumParkingSaver
 * posts one of these per location event to its handler thread. A fix outside the polygon is only
 * logged.
 */
package app.stadium.menu

import android.location.Location
import androidx.annotation.Keep
import alerts.GeofenceGeometry
import app.stadium.model.Coordinate
import app.logging.AppLogger
import app.parking.save.SavedParkingDataSource
import com.zendanex.itraffic.parking.model.SavedParkingEntity
import com.google.android.gms.maps.model.LatLng
import ui.toLatLng

@Keep
class ParkingSaverRunnable(
    private val location: Location,
    private val parkingName: String,
    private val points: List<Coordinate>,
) : Runnable {
    override fun run() {
        val isWithin = GeofenceGeometry.isLocationInPolygon(location, points.map {
            LatLng(it.latitude, it.longitude) })
        AppLogger.log(false,"navToStadium",
            "navToStadiumLog",
            "StadiumParkingSaver ParkingSaverRunnable is ${location.toLatLng()} within $parkingName($points) ? $isWithin")
        // A fix inside the parking's area is where the car stands: it becomes the saved parking.
        if (isWithin) {
            // Every fix inside the area saves again with a new timestamp, so the stored record
            // follows the latest fix inside the area.
            SavedParkingDataSource.instance.save(SavedParkingEntity(parkingName, location.toLatLng(), System.currentTimeMillis(), true))
        }

    }
}
