/*
 * Runs EvChargingSyncTask against a local BackendServer. It checks that the stations land in
 * EvChargingRepository, where the map reads them, and that a sticky
 * EvChargingStationsDataSourceAvailableEvent is posted. doWork reports the outcome as a Boolean:
 * true when stations arrive, and false when the server has been stopped. Each test starts the
 * server and points ServerUrls at it; afterward the property is cleared and the server and
 * executor are shut down.
 */
package evcharging

import android.os.Looper
import app.evcharging.EvChargingRepository
import app.evcharging.EvChargingStationsDataSourceAvailableEvent
import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 24: the EV charging stations come from the backend into the repository the map reads. */
@RunWith(RobolectricTestRunner::class)
class EvChargingSyncTaskTest {

    private val server = BackendServer()
    /**
     * The task is given this single-thread executor, and shutdownNow in stop ends any work it left
     * behind.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor()

    @Before
    fun start() {
        server.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stop() {
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
        executor.shutdownNow()
    }

    @Test
    fun stationsReachRepository() {
        assertTrue(EvChargingSyncTask(executor).doWork())
        // Runs pending main-looper work so that the repository's value is in place before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val stations = EvChargingRepository.stationListData.value!!.stations
        assertEquals(listOf(801, 802), stations.map { it.id })
        assertEquals("EV station West Bay", stations[0].name)
        assertNotNull(EventBus.getDefault().getStickyEvent(EvChargingStationsDataSourceAvailableEvent::class.java))
    }

    @Test
    fun serverDownGivesFalse() {
        // The server is stopped before doWork, so the request cannot connect and the task returns
        // false.
        server.stop()
        assertFalse(EvChargingSyncTask(executor).doWork())
    }
}
