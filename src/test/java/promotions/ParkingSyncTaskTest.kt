/*
 * Runs ParkingSyncTask against a local BackendServer and checks the parking states that
 * DataManagerProvider then holds. It also applies change lists directly to a fresh provider. Setup
 * marks the Robolectric active network as internet-capable and points ServerUrls at the server;
 * stop clears the property and shuts down the server and executor. Each state uses generic fields:
 * contactId holds the parking id, count the availability level, and priority the free percent.
 */
package promotions

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.network.api.ServerUrls
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.parking.DataManagerProvider
import app.user.model.ContactChange
import app.user.model.DataChange
import com.zendanex.itraffic.backend.BackendServer
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job 22: the parkings' states come from itrafficserver/parkings into the parking store. */
@RunWith(RobolectricTestRunner::class)
class ParkingSyncTaskTest {

    private val server = BackendServer()
    private val executor = Executors.newSingleThreadScheduledExecutor()

    @Before
    fun start() {
        server.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.port()}/")
        val manager = ConsumerItrafficApp.context!!.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Without this capability, the sync's network check would fail before the server is
        // contacted.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun stop() {
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
        executor.shutdownNow()
    }

    @Test
    fun parkingStatesSynced() {
        assertTrue(ParkingSyncTask(executor).doWork())

        val states = DataManagerProvider.getInstance().parkingStates
        assertEquals(listOf(501, 502, 503, 504, 505), states.map { it.contactId })
        // Availability level (2 medium, 3 low) and free percent, as the map layers read them.
        assertEquals(listOf(2, 3), states.take(2).map { it.count })
        // The first parking is 38% free and the second is 0% free.
        assertEquals(listOf(38, 0), states.take(2).map { it.priority })
        assertEquals("Aspire P1", states[0].displayName)
        assertEquals(25.2650, states[0].location.latitude, 1e-4)
    }

    @Test
    fun deleteDropsAndUpdateReplaces() {
        // A new provider rather than the shared instance keeps this test apart from synced data.
        val provider = DataManagerProvider()
        provider.applyParkingChanges(listOf(change(DataChangeOperation.ADD, 1, 10), change(DataChangeOperation.ADD, 2, 20)))
        // DELETE removes id 1 whatever its count, and UPDATE replaces id 2's count of 20 with 5.
        provider.applyParkingChanges(listOf(change(DataChangeOperation.DELETE, 1, 0), change(DataChangeOperation.UPDATE, 2, 5)))

        assertEquals(listOf(2), provider.parkingStates.map { it.contactId })
        assertEquals(5, provider.parkingStates.single().count)
    }

    @Test
    fun unreachableServerFails() {
        server.stop()
        // With the server stopped first, doWork returns false.
        assertFalse(ParkingSyncTask(executor).doWork())
    }

    /**
     * Builds one change from an operation and a DataChange with the given id and count.
     */
    private fun change(op: DataChangeOperation, id: Int, count: Int) = ContactChange().apply {
        operation = op
        contact = DataChange(id).also { it.count = count }
    }
}
