/*
 * Shifts each incoming fix forward by the distance it would travel in one second along its own
 * bearing, then posts the result as a PredictedLocationEvent. Fixes without speed or bearing, with
 * zero speed, or arriving within 10 seconds of a DiversionEvent are forwarded unchanged.
 * lastDiversionTime is the only state; the diversion handler writes it and the location handler
 * reads it.
 */
package app.location

import android.location.Location
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.location.events.LocationEvent
import app.location.events.PredictedLocationEvent
import app.logging.AppLogger
import app.navigation.DiversionEvent
import app.util.ParcelUtils
import app.util2.MapUtils
import com.mapbox.geojson.Point
import kotlin.math.min
import org.greenrobot.eventbus.ThreadMode

class LocationPredictor {

    /**
     * Milliseconds since the epoch; the initial 0 leaves prediction enabled until the first
     * diversion.
     */
    var lastDiversionTime = 0L

    @Subscribe
    fun onDiversionEvent(diversionEvent: DiversionEvent) {
        lastDiversionTime = System.currentTimeMillis()
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onLocationReceivedEvent(locationEvent: LocationEvent) {



        val locationRaw = locationEvent.location!!

        if (locationRaw.hasSpeed() && locationRaw.hasBearing() && locationRaw.speed != 0F &&
            System.currentTimeMillis() - lastDiversionTime >= 10000
            ) {

            // Coordinates are changed only on this unmarshalled result, never on locationRaw.
            val location = ParcelUtils.unmarshall(ParcelUtils.marshall(locationRaw), Location.CREATOR)!!

            val PREDICTION_TIME = 1F

            val bearing = location.bearing

            // Speed is in metres per second and the prediction spans one second, so 10 m/s moves
            // the point 10 m, while 30 m/s is capped and moves it 22 m.
            val speed: Float = min(22F, location.speed)

            val distance: Float = PREDICTION_TIME * speed

            val predictedPoint = MapUtils.destinationPoint(Point.fromLngLat(location.longitude, location.latitude), distance.toDouble(), bearing.toDouble(), "meters")

            AppLogger.log(
                false, "location",
                "locationLog",
                "pushTest: before (${location.latitude},${location.longitude}) B=${bearing} | S=${speed * 3.640000104904175} | D=${distance}"
            )


            location.latitude = predictedPoint.latitude()
            location.longitude = predictedPoint.longitude()

            AppLogger.log(
                false, "location",
                "locationLog",
                "pushTest: after (${location.latitude},${location.longitude})"
            )

            EventBus.getDefault().post(PredictedLocationEvent(location))
        } else {
            EventBus.getDefault().post(PredictedLocationEvent(locationRaw))
        }
    }

}
