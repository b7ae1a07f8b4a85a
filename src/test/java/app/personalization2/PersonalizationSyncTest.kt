/*
 * Runs the personalization refresh tasks against a local BackendServer and checks what each task
 * leaves in its store. The stores are AttractionRepository, PersonalizationConfigCache,
 * PersonalizedAttractionsHolder and the "tags_repo" preferences. Setup starts the server and
 * points ServerUrls.PROPERTY at it. It also sets ANDROID_ID to "device-33", the same id the first
 * test subscribes with, so the server's subscriptions belong to this device. Each doWork call runs
 * synchronously and returns whether its refresh succeeded.
 */
package app.personalization2

import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import app.network.api.RetrofitServiceHolder
import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 33 (personalization): the periodic tasks fill the attraction, config and container stores from the backend. */
@RunWith(RobolectricTestRunner::class)
class PersonalizationSyncTest {

    private val server = BackendServer()

    @Before
    fun start() {
        server.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + server.port())
        Settings.Secure.putString(
            RuntimeEnvironment.getApplication().contentResolver,
            Settings.Secure.ANDROID_ID, "device-33"
        )
    }

    @After
    fun stop() {
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
    }

    @Test
    fun attractionsAreIndexedWithTheServersSubscriptions() {
        // The refresh must reflect the subscription to 3002 made on the server beforehand. 3002
        // comes back available and 3001 does not, and an id the server never sent gives null.
        RetrofitServiceHolder(PersonalizationApi::class.java).getService()
            .subscribeAttraction("en", "device-33", 3002).execute()

        assertTrue(AttractionsRefreshTask(null).doWork())

        val fanZone = AttractionRepository.getAttraction(3001)!!
        assertEquals("Fan zone Corniche", fanZone.title)
        assertFalse(fanZone.isAvailable)
        assertTrue(AttractionRepository.getAttraction(3002)!!.isAvailable)
        assertNull(AttractionRepository.getAttraction(999))
    }

    @Test
    fun configAndPersonalizedContainerAreStored() {
        assertTrue(PersonalizationConfigRefreshTask(null).doWork())
        assertNotNull(PersonalizationConfigCache.getInstance().get()!!.matches)

        // The container refresh runs after the config refresh in the same test, and its featured
        // ids must include attraction 3001.
        assertTrue(PersonalizedContainerRefreshTask(java.util.concurrent.Executors.newSingleThreadScheduledExecutor()).doWork())
        val container = PersonalizedAttractionsHolder.getPersonalizedAttractions()!!
        assertTrue(container.featuredIds!!.contains(3001))
    }

    @Test
    fun alertTagsAreSentAndKept() {
        assertTrue(personalization.operation.PersonalizationTagsOperation(java.util.concurrent.Executors.newSingleThreadScheduledExecutor()).doWork())

        val stored = RuntimeEnvironment.getApplication()
            .getSharedPreferences("tags_repo", android.content.Context.MODE_PRIVATE)
            .getString("PERSONALIZATION_TAGS_STORE_KEY", null)
        assertTrue(stored!!.contains("personalization"))
    }

    @Test
    fun aMoveOfOverAKilometreRefreshesTheContainerOnlyWhileStarted() {
        val far = android.location.Location("gps").apply { latitude = 24.0; longitude = 50.0 }
        val moved = app.location.events.LocationReceivedEvent().apply {
            location = android.location.Location("gps").apply { latitude = 25.3; longitude = 51.5 }
        }
        val executor = java.util.concurrent.Executors.newSingleThreadScheduledExecutor()
        val task = PersonalizedContainerRefreshTask(executor)
        // The two points are far more than a kilometre apart, so only the started flag decides
        // whether the event leads to a refresh.
        task.lastLocation = far

        task.onLocationReceivedEvent(moved)
        // While the task is not started, the event is ignored: lastLocation is still the very same
        // object, checked by identity.
        assertTrue(task.lastLocation === far)

        task.started = true
        task.onLocationReceivedEvent(moved)
        // shutdown lets work already scheduled finish, and awaitTermination waits up to 10 seconds
        // for it. The assertions below therefore see the refresh's result instead of racing it.
        executor.shutdown()
        executor.awaitTermination(10, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(task.lastLocation === far)
        assertNotNull(PersonalizedAttractionsHolder.getPersonalizedAttractions())
    }

    @Test
    fun aFailingServerLeavesTheTaskUnsuccessful() {
        // Overriding the property after setup sends every call under a path the server does not
        // serve, and doWork must then report false.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + server.port() + "/missing/")
        assertFalse(AttractionsRefreshTask(null).doWork())
    }
}
