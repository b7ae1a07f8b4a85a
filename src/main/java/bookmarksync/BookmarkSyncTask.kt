package bookmarksync

import app.bookmark.BookmarkMapper
import app.network.api.ServerUrls
import app.util.AppUtils
import bookmark.ops.BookmarkWithOperation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import scheduler.PeriodicWorker
import java.util.concurrent.ScheduledExecutorService

/**
 * Keeps the device's bookmarks on the backend (bookmarks/{deviceId}). The first sync on a device
 * brings back the bookmarks the server keeps for it (after a reinstall); every sync then puts the
 * device's list, which replaces the server's.
 */
class BookmarkSyncTask(private val client: OkHttpClient, executor: ScheduledExecutorService?) :
    PeriodicWorker(executor) {

    private val gson = Gson()

    /** Language of the requests (l), as the app's other itrafficserver requests send it; updated when the app language changes. */
    var languageCode: String = AppUtils.getLanguageCode()

    override fun getIntervalMillis(): Long = 30L * 60L * 1000L

    override fun doWork(): Boolean = try {
        val url = ServerUrls.urlBuilder().addPathSegment("bookmarks")
            .addPathSegment(AppUtils.getDeviceId("TM")).addQueryParameter("l", languageCode).build()
        val prefs = ConsumerItrafficApp.getContext().getSharedPreferences("bookmark_sync", 0)
        val mapper = BookmarkMapper.instance
        if (!prefs.getBoolean(KEY_RESTORED, false)) {
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                if (!response.isSuccessful) return false
                val saved: List<Bookmark> = gson.fromJson(response.body!!.string(),
                    object : TypeToken<List<Bookmark>>() {}.type)
                val known = mapper.getAll().map { it.id }.toSet()
                val missing = saved.filter { it.id !in known }
                if (missing.isNotEmpty()) {
                    mapper.processLocal(missing.map { BookmarkWithOperation(DataChangeOperation.ADD, it) })
                }
            }
            prefs.edit().putBoolean(KEY_RESTORED, true).apply()
        }
        val body = gson.toJson(ArrayList(mapper.getAll())).toRequestBody(JSON)
        client.newCall(Request.Builder().url(url).put(body).build()).execute().use { it.isSuccessful }
    } catch (e: Exception) {
        false
    }

    private companion object {
        const val KEY_RESTORED = "restored"
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
