package serialization

import android.content.Context
import bookmark.ops.BookmarkWithOperation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import repository.DataRepository

/**
 * Keeps the bookmarks on the device, as JSON in the app's private preferences. A new bookmark
 * (id 0) gets the next free id; DELETE removes by id and every other operation stores the bookmark.
 */
class ContextBasedSerializer(context: Context) : DataRepository<Bookmark, BookmarkWithOperation> {
    private val prefs = context.getSharedPreferences("bookmarks_store", Context.MODE_PRIVATE)
    private val gson = Gson()

    @Synchronized
    override fun get(id: Int): Bookmark? = getAll().firstOrNull { it.id == id }

    @Synchronized
    override fun getAll(): List<Bookmark> {
        val json = prefs.getString(KEY, null) ?: return ArrayList()
        return gson.fromJson(json, object : TypeToken<ArrayList<Bookmark>>() {}.type)
    }

    @Synchronized
    override fun update(list: List<BookmarkWithOperation>) {
        val byId = LinkedHashMap<Int, Bookmark>()
        getAll().forEach { byId[it.id] = it }
        for (change in list) {
            val bookmark = change.bookmark
            if (change.dataChangeOperation == DataChangeOperation.DELETE) {
                byId.remove(bookmark.id)
            } else {
                if (bookmark.id == 0) {
                    bookmark.id = (byId.keys.maxOrNull() ?: 0) + 1
                }
                byId[bookmark.id] = bookmark
            }
        }
        prefs.edit().putString(KEY, gson.toJson(ArrayList(byId.values))).apply()
    }

    private companion object {
        const val KEY = "bookmarks"
    }
}
