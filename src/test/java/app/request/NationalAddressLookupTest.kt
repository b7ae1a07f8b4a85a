/*
 * Looks up a national address through SearchRequestOperation against a local BackendServer,
 * passing zone, street and building as strings. Setup gives the active network an internet
 * capability through Robolectric's shadows. Code that checks the connection therefore finds one
 * before the request is sent.
 */
package app.request

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.network.api.ServerUrls
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.backend.BackendServer
import com.zendanex.msgcommons.exceptions.ErrorCode
import com.zendanex.msgcommons.exceptions.ServerReportedException
import locate.LocateAddressResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job 29: a national address (zone, street, building) is looked up to its point. */
@RunWith(RobolectricTestRunner::class)
class NationalAddressLookupTest {
    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${backend.port()}/")
        val manager = ConsumerItrafficApp.context!!.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty(ServerUrls.PROPERTY)
    }

    @Test
    fun findsThePointOfAKnownAddress() {
        // Zone 61, street 920, building 15 must come back with the coordinates below, each within
        // 1e-6 degrees.
        val result = SearchRequestOperation("61", "920", "15", null).executeBlocking() as LocateAddressResult
        assertEquals(25.319, result.addressGpsLocation.latitude, 1e-6)
        assertEquals(51.5285, result.addressGpsLocation.longitude, 1e-6)
    }

    @Test
    fun anUnknownAddressIsAnErrorTheServerReports() {
        try {
            // Only the building changes here. The server reports the miss, and executeBlocking
            // must raise it as a ServerReportedException with GENERAL_ERROR rather than return a
            // result.
            SearchRequestOperation("61", "920", "999", null).executeBlocking()
            fail()
        } catch (e: ServerReportedException) {
            assertEquals(ErrorCode.GENERAL_ERROR, e.errorCode)
        }
    }
}
