/*
 * Tests BookmarkSyncTask against a local BackendServer, keyed by the device's ANDROID_ID. One task
 * instance and the BookmarkMapper singleton run through three syncs: an upload, a restore after
 * the device is wiped, and a sync after a local delete. The order of these steps is what the test
 * depends on.
 */
package bookmarksync

import android.provider.Settings
import app.bookmark.BookmarkMapper
import app.network.api.ServerUrls
import bookmark.ops.BookmarkWithOperation
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.backend.BackendServer
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 31: bookmarks are kept on the backend and come back on a fresh install. */
@RunWith(RobolectricTestRunner::class)
class BookmarkSyncTaskTest {
    private val backend = BackendServer()
    private val client = OkHttpClient()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty(ServerUrls.PROPERTY)
    }

    @Test
    fun putsTheListAndRestoresItOnAFreshInstall() {
        backend.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${backend.port()}/")
        val context = ConsumerItrafficApp.getContext()
        // The device id chooses where the server keeps the list, so it is read back below at
        // bookmarks/dev-1.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "dev-1")
        val mapper = BookmarkMapper.instance
        mapper.processLocal(listOf(BookmarkWithOperation(DataChangeOperation.ADD,
            Bookmark(DestinationType.POI, 701, GeoPoint(25.2873, 51.5331), "Souq"))))
        val task = BookmarkSyncTask(client, null)
        assertTrue(task.doWork())
        // The list is read straight from the server with OkHttp, not through the task, to show the
        // upload happened.
        val kept = client.newCall(Request.Builder().url("http://127.0.0.1:${backend.port()}/bookmarks/dev-1").build())
            .execute().body!!.string()
        // The body is the failure message, so a failed run shows what the server kept.
        assertTrue(kept, kept.contains("\"name\":\"Souq\""))

        // A fresh install: nothing on the device and no sync done yet.
        val before = mapper.getAll().map { it.name }.sorted()
        mapper.processLocal(mapper.getAll().map { BookmarkWithOperation(DataChangeOperation.DELETE, it) })
        // Clearing the "bookmark_sync" preferences together with the local deletes makes the next
        // sync restore the server's list. In the third sync these preferences are left in place,
        // and the deletes remain.
        context.getSharedPreferences("bookmark_sync", 0).edit().clear().commit()
        assertTrue(task.doWork())
        assertEquals(before, mapper.getAll().map { it.name }.sorted())

        // Once restored, a bookmark deleted on the device stays deleted.
        mapper.processLocal(mapper.getAll().map { BookmarkWithOperation(DataChangeOperation.DELETE, it) })
        assertTrue(task.doWork())
        assertEquals(0, mapper.getAll().size)
    }

    @Test
    fun failsWhenTheServerCannotBeReached() {
        // Nothing is expected to listen on port 9. The backend is never started here, and stop()
        // still calls backend.stop().
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:9/")
        assertFalse(BookmarkSyncTask(client, null).doWork())
    }
}
