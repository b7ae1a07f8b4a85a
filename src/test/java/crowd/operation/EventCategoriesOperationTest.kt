/*
 * Runs the event-categories CrowdFieldOperation against a local BackendServer. It checks the
 * parsed categories, the store that keeps them, the rule that an operation runs once, and the
 * parser's error cases. Each test gets a fresh server whose address is published through the
 * ServerUrls system property. The Robolectric connectivity shadow reports an internet-capable
 * active network, so the request is not refused as offline. The categoriesOperation helper builds
 * the same operation for every test.
 */
package crowd.operation

import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zendanex.itraffic.app.ConsumerItrafficApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.crowd.EventCategoryListHolder
import app.events.parsers.EventCategoryListResponseParser
import app.info.AppVersionInfo
import app.stores.EventCategoryStore
import busevents.EventCategoryCache
import org.greenrobot.eventbus.EventBus
import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import com.zendanex.msgcommons.exceptions.OperationAlreadyUsedException
import com.zendanex.msgcommons.exceptions.ErrorCode
import com.zendanex.msgcommons.exceptions.ParsingException
import com.zendanex.msgcommons.exceptions.ServerReportedException
import okio.Buffer
import localization.InstructionText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import requests.EventCategoriesRequest

@RunWith(RobolectricTestRunner::class)
class EventCategoriesOperationTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer()
        server.start()
        // The request layer reads its base URL from this property, so it is set before any
        // operation runs and cleared in stop.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.port()}/")
        val manager = ConsumerItrafficApp.context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Without the internet capability on the active network, the operation's network check
        // would fail before any request is sent.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun stop() {
        // Clearing the property keeps a later test from reaching this stopped server by accident.
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
    }

    /** As the events category sync builds it: version and language, the categories request and its parser. */
    private fun categoriesOperation() = CrowdFieldOperation().apply {
        // The app version is sent under v and the language under l.
        networkOperation = EventCategoriesRequest(EventCategoriesRequest.requestMethod,
            hashMapOf("v" to AppVersionInfo.getVersion(), "l" to AppVersionInfo.getLanguage()))
        responseHandler = EventCategoryListResponseParser()
    }

    @Test
    fun theEventsScreenGetsItsCategoriesFromTheServer() {
        // executeBlocking returns whatever the response handler builds, which for this parser is
        // an EventCategoryListHolder.
        val holder = categoriesOperation().executeBlocking() as EventCategoryListHolder
        assertEquals(listOf(1, 2), holder.categories.map { it.id })
        val sports = holder.categories[0]
        assertEquals("Sports", InstructionText.englishText(sports.localizedNames))
        assertEquals("رياضة", InstructionText.arabicText(sports.localizedNames))
        // The color text from the server is turned into an Android color int, so it is compared
        // against Color.parseColor.
        assertEquals(Color.parseColor("#64b5f6"), sports.color)

        // The sync task hands them to the store, which keeps them for the events screen (a store
        // made for an earlier test's application would keep them in that one's preferences).
        EventCategoryStore.instance = null
        EventCategoryStore.getInstance().update(holder.categories)
        // Dropping the instance again makes the next getInstance build a new store, so the values
        // checked below must come back from what update saved.
        EventCategoryStore.instance = null
        val store = EventCategoryStore.getInstance()
        assertEquals(setOf(1, 2), store.values().map { it.id }.toSet())
        assertEquals("Culture", InstructionText.englishText(store.getById(2).localizedNames))
        // A sticky EventCategoryCache event is on the default bus once the store holds the
        // categories.
        assertTrue(EventBus.getDefault().getStickyEvent(EventCategoryCache::class.java) != null)
    }

    @Test
    fun anOperationRunsOnlyOnce() {
        val operation = categoriesOperation()
        // The first run succeeds; the second run on the same object must throw
        // OperationAlreadyUsedException, so callers build a new operation for each request.
        operation.executeBlocking()
        try {
            operation.executeBlocking()
            fail()
        } catch (expected: OperationAlreadyUsedException) {
        }
    }

    @Test
    fun aServerReportedErrorCarriesItsMessageAndATruncatedAnswerIsAParsingError() {
        // A buffer whose first byte is 1 makes createEngine throw ServerReportedException, which
        // here carries GENERAL_ERROR.
        val error = Buffer().writeByte(1).writeShort(6).writeUtf8("closed").writeShort(1).writeUtf8("7")
        try {
            EventCategoryListResponseParser().createEngine(error)
            fail()
        } catch (e: ServerReportedException) {
            assertEquals(ErrorCode.GENERAL_ERROR, e.errorCode)
        }
        try {
            // A buffer that starts with 0 and then holds only two ints ends too early, and the
            // parser reports a ParsingException.
            EventCategoryListResponseParser().createEngine(Buffer().writeByte(0).writeInt(1).writeInt(5))
            fail()
        } catch (expected: ParsingException) {
        }
    }
}
