/*
 * Loads featured promotions from a local BackendServer through PromotionsSource.load and checks
 * what PromotionsDataSource keeps. load returns true when the request succeeds. A failed request
 * is reported through PromotionsService's error callback and through load returning false, and in
 * both cases the stored list is left as it was.
 */
package promotiondata

import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import promotions.PromotionsSource
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Job 5 (home map promotions): featured promotions are fetched from the backend and kept for the map layer. */
@RunWith(RobolectricTestRunner::class)
class PromotionsLoadTest {

    private val server = BackendServer()

    @Before
    fun start() {
        server.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + server.port())
    }

    @After
    fun stop() {
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
    }

    @Test
    fun featuredPromotionsAreStoredWithoutEvStations() {
        assertTrue(PromotionsSource.load())

        val promotions = PromotionsDataSource.instance.get()!!.promotions!!
        // The stored list holds ids 701 and 702.
        assertEquals(listOf(701, 702), promotions.map { it.id })
        assertEquals("Souq Waqif", promotions[0].name)
    }

    @Test
    fun aFailedRequestReportsFailureAndKeepsTheStoredPromotions() {
        assertTrue(PromotionsSource.load())
        // Moving the base URL under /missing/ makes every later request fail.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + server.port() + "/missing/")

        val failed = CountDownLatch(1)
        // The first lambda handles success and the second handles failure; only the failure counts
        // the latch down.
        PromotionsService(null).loadPromotions({ }, { failed.countDown() })

        assertTrue(failed.await(10, TimeUnit.SECONDS))
        assertFalse(PromotionsSource.load())
        // The two promotions from the first load are still stored after both failures.
        assertEquals(2, PromotionsDataSource.instance.get()!!.promotions!!.size)
    }
}
