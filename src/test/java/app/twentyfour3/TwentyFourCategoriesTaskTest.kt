/*
 * Runs TwentyFourCategoriesTask synchronously against a local BackendServer and checks the
 * categories it returns: their names and order, the single service in each, and how each service
 * turns into a Destination. The task finds the server through the ServerUrls.PROPERTY system
 * property, which can only be set after start, because the port is known only then.
 */
package app.twentyfour3

import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.exceptions.ConnectionErrorException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 28: the 24/7 categories and their services come from the backend. */
@RunWith(RobolectricTestRunner::class)
class TwentyFourCategoriesTaskTest {

    private val server = BackendServer()

    @Before
    fun start() {
        server.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stop() {
        // The property is cleared so that later tests in the same JVM do not call a stopped port.
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
    }

    private fun categories(): List<TwentyFourCategory> =
        (TwentyFourCategoriesTask().executeBlocking() as CategoriesResult).categories.twentyFourCategories

    @Test
    fun categoriesWithTheirServices() {
        val categories = categories()
        assertEquals(listOf("Pharmacies", "Emergency numbers"), categories.map { it.getName() })
        val pharmacy = categories[0].pois.single()
        assertEquals("Corniche Pharmacy", pharmacy.getName())
        val destination = pharmacy.asDestination()!!
        // The pharmacy becomes a 24/7 destination with the backend's id.
        assertEquals(1101, destination.destinationId)
        assertEquals(DestinationType.TWENTY_FOUR_OVER_SEVEN, destination.destinationType)
    }

    @Test
    fun numberOnlyServiceHasNoDestination() {
        val ambulance = categories()[1].pois.single()
        assertEquals("999", ambulance.phoneNumber)
        // A service that has only a phone number gives no destination.
        assertNull(ambulance.asDestination())
    }

    @Test(expected = ConnectionErrorException::class)
    fun unreachableServer() {
        // The property still names this port, so the call cannot connect. stop() then calls
        // server.stop() a second time.
        server.stop()
        TwentyFourCategoriesTask().executeBlocking()
    }
}
