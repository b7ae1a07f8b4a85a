/*
 * Checks that LocationPredictor answers a LocationEvent by posting a PredictedLocationEvent whose
 * location is the input moved one second ahead along its bearing. A fix moving at 15 m/s and
 * heading 90° should come out about 15 m further east at the same latitude. The input Location
 * must stay unchanged.
 */
package location

import android.location.Location
import app.location.LocationPredictor
import app.location.events.LocationEvent
import app.location.events.PredictedLocationEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationPredictionTest {

    class Collector {
        val predicted = ArrayList<Location>()
        @Subscribe fun on(e: PredictedLocationEvent) { predicted.add(e.location) }
    }

    @Test
    fun movingFixIsPushedOneSecondAheadAlongItsBearing() {
        val predictor = LocationPredictor()
        val collector = Collector()
        EventBus.getDefault().register(collector)
        try {
            val raw = Location("gps").apply { latitude = 31.95; longitude = 35.91; speed = 15f; bearing = 90f }
            predictor.onLocationReceivedEvent(LocationEvent().apply { location = raw })
            // single also fails the test if zero or more than one prediction was posted.
            val out = collector.predicted.single()
            assertEquals(31.95, out.latitude, 1e-5)
            assertTrue(out.longitude > 35.91)
            assertEquals(15.0, raw.distanceTo(out).toDouble(), 0.5)
            // The raw fix is not moved in place; the prediction is a separate Location.
            assertEquals(35.91, raw.longitude, 0.0)
        } finally {
            EventBus.getDefault().unregister(collector)
        }
    }
}
