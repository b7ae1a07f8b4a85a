/*
 * Follows a fix from NormalLocationService into LocationHolder, the saved last location and the
 * default EventBus. It also checks the rules LastLocationStore uses to decide when a new fix
 * replaces the saved one. The Collector subscriber records every LocationReceivedEvent and,
 * separately, each LocationEvent posted for navigation, which only precise enough fixes get. The
 * collector is registered when the test instance is built. tearDown unregisters it and resets the
 * holder, because both are shared across the process.
 */
package location

import android.location.Location
import app.location.LocationHolder
import app.location.events.LocationEvent
import app.location.events.LocationReceivedEvent
import com.zendanex.itraffic.location.NormalLocationService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationFixTest {

    class Collector {
        val all = ArrayList<LocationReceivedEvent>()
        val navigation = ArrayList<LocationEvent>()
        @Subscribe fun onAll(e: LocationReceivedEvent) { all.add(e) }
        @Subscribe fun onNavigation(e: LocationEvent) { navigation.add(e) }
    }

    /**
     * Registered on construction, so it is already listening when each test body starts.
     */
    private val collector = Collector().also { EventBus.getDefault().register(it) }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(collector)
        LocationHolder.location = null
    }

    private fun fix(lat: Double, lng: Double, accuracy: Float, time: Long = System.currentTimeMillis()) =
        Location("gps").apply {
            latitude = lat; longitude = lng; this.accuracy = accuracy; this.time = time
        }

    @Test
    fun aFixFromTheLocationServiceIsHeldStoredAndPublished() {
        // The service is built and created through Robolectric, so its lifecycle setup has run
        // before any fixes are fed in.
        val service = Robolectric.buildService(NormalLocationService::class.java).create().get()
        val first = fix(25.2854, 51.5310, 50f)
        service.onNewLocation(first)

        assertSame(first, LocationHolder.location)
        assertEquals(1, collector.all.size)
        // 50 m accuracy with no speed or bearing is not good enough for navigation
        assertEquals(0, collector.navigation.size)
        // The first fix was also written to storage, and the static getter reads it back.
        val saved = LastLocationStore.getLastSavedLocation2(RuntimeEnvironment.getApplication())!!
        assertEquals(25.2854, saved.latitude, 1e-4)

        val precise = fix(25.2855, 51.5311, 5f).apply { speed = 10f; bearing = 90f }
        // 5 m accuracy with speed and bearing passes the navigation check, and the resulting event
        // carries the earlier fix as its previous location.
        service.onNewLocation(precise)
        assertEquals(1, collector.navigation.size)
        assertSame(first, collector.navigation[0].previousLocation)
    }

    @Test
    fun theStoreSavesOnlyWhenTheFixMovedImprovedOrAged() {
        val context = RuntimeEnvironment.getApplication()
        val store = LastLocationStore()
        val now = System.currentTimeMillis()
        // The baseline is a 20 m fix at time now.
        store.saveLocation(fix(25.0, 51.0, 20f, now), context)

        // 15 m accuracy is not 10 m nor 30% better than 20 m, nearby and fresh: kept out
        store.saveLocation(fix(25.0001, 51.0, 15f, now + 1000), context)
        assertEquals(20f, store.lastLocation!!.accuracy)

        // 13 m is 30% better
        store.saveLocation(fix(25.0001, 51.0, 13f, now + 2000), context)
        // 20 m less 30% is 14 m, so 13 m qualifies while 15 m did not.
        assertEquals(13f, store.lastLocation!!.accuracy)

        // about 1.1 km away
        store.saveLocation(fix(25.01, 51.0, 13f, now + 3000), context)
        assertEquals(25.01, store.lastLocation!!.latitude, 1e-9)

        // same place, more than a minute later
        store.saveLocation(fix(25.01, 51.0, 13f, now + 64000), context)
        // 64 s after the last save is more than a minute, so the same spot is saved again with the
        // newer time.
        assertEquals(now + 64000, store.lastLocation!!.time)

        // A null fix is ignored, and the saved one stays.
        store.saveLocation(null, context)
        assertEquals(now + 64000, store.lastLocation!!.time)
    }

    @Test
    fun nothingIsReadBackBeforeAnyFixWasSaved() {
        // Nothing has been saved in this test's fresh application, so the getter returns null.
        assertNull(LastLocationStore.getLastSavedLocation2(RuntimeEnvironment.getApplication()))
    }
}
