/*
 * Exercises GuidanceViewModel's distance to a destination and its GPS accuracy warning. The model
 * takes its starting fix from LocationHolder and its destination from the DESTINATION_KEY entry of
 * the Bundle it is given. Later fixes reach it as LocationReceivedEvent on the default EventBus.
 * For that reason, clear unregisters the model and resets the shared holder after each test.
 */
package guidance2

import android.location.Location
import android.os.Bundle
import app.location.LocationHolder
import app.location.events.LocationReceivedEvent
import com.zendanex.itraffic.guidance.viewmodel.GuidanceNotificationType
import com.zendanex.msgcommons.entity.LatLng
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 13 (walk to a point): distance to the point, and a warning while the GPS fix is poor. */
@RunWith(RobolectricTestRunner::class)
class GuidanceViewModelTest {
    private var model: GuidanceViewModel? = null

    @After
    fun clear() {
        // The model receives bus events without the test registering it; leaving it registered
        // would let later tests' events reach it.
        model?.let { EventBus.getDefault().unregister(it) }
        LocationHolder.location = null
    }

    private fun fix(lat: Double, lng: Double, accuracy: Float?) = Location("gps").apply {
        latitude = lat
        longitude = lng
        // A null accuracy leaves the Location with no accuracy set, which the model treats as a
        // poor fix.
        accuracy?.let { this.accuracy = it }
    }

    @Test
    fun distanceToTheGateFollowsTheWalker() {
        LocationHolder.location = fix(25.3, 51.5, 5f)
        val gate = Bundle().apply { putSerializable("DESTINATION_KEY", LatLng(25.301, 51.5)) }
        val vm = GuidanceViewModel(gate).also { model = it }

        // 0.001° of latitude is about 111 m.
        assertTrue(vm.distanceToDestination.value!! in 108..112)
        assertEquals(GuidanceNotificationType.NONE, vm.notificationType.value)

        LocationHolder.location = fix(25.3005, 51.5, 25f)
        // Posting this event is what makes the model recompute from the new fix.
        EventBus.getDefault().post(LocationReceivedEvent().also { it.location = LocationHolder.location!! })

        // Half of 0.001° of latitude remains, about 55 m.
        assertTrue(vm.distanceToDestination.value!! in 53..58)
        // 25 m is worse than the default 20 m threshold.
        assertEquals(GuidanceNotificationType.GPS_WARNING, vm.notificationType.value)
    }

    @Test
    fun noFixMeansNoDistanceAndAWarning() {
        // With no destination bundle and no held fix there is no distance, and the warning shows.
        val vm = GuidanceViewModel(null).also { model = it }
        assertNull(vm.distanceToDestination.value)
        assertEquals(GuidanceNotificationType.GPS_WARNING, vm.notificationType.value)

        // Exactly 20 m clears the warning, so only accuracy worse than 20 m warns.
        vm.updateGpsWarning(fix(25.3, 51.5, 20f))
        assertEquals(GuidanceNotificationType.NONE, vm.notificationType.value)
        vm.updateGpsWarning(fix(25.3, 51.5, null))
        assertEquals(GuidanceNotificationType.GPS_WARNING, vm.notificationType.value)
    }
}
