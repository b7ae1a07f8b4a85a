/*
 * Runs HlsZoomConfigTask against a local BackendServer and checks that the fetched config is
 * stored in the ZoomMappingProvider singleton. As a plain JUnit test it runs without Robolectric.
 */
package hls

import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import segments.ZoomMappingProvider

/** The HLS zoom config fetched from the backend is what the map's layer stack reads. */
class HlsZoomConfigTaskTest {

    private val server = BackendServer()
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
    fun zoomConfigReachesZoomMappingProvider() {
        assertTrue(HlsZoomConfigTask(executor).doWork())

        // Zone lists are keyed by zoom level: level 8 holds 1 and 2, and level 11 holds 3, 4 and
        // 5.
        assertEquals(mapOf(8 to listOf(1, 2), 11 to listOf(3, 4, 5)), ZoomMappingProvider.instance.zoneMappings)
        // othersStartZoomLevel comes from the same fetched config.
        assertEquals(14, ZoomMappingProvider.instance.zoomMappingConfig?.othersStartZoomLevel)
    }
}
