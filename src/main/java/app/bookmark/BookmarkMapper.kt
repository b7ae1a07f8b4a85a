package app.bookmark

import com.zendanex.itraffic.app.ConsumerItrafficApp
import functions.ArgumentFunction
import app.cache.EntityCache
import serialization.ContextBasedSerializer
import repository.DataRepository
import bookmark.ops.BookmarkWithOperation
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark

class BookmarkMapper(bookmarkFieldAdapter: Any, bookmarkDateAdapter: Any, bookmarkAdapter: Any, dataRepository: DataRepository<Bookmark, BookmarkWithOperation>) :
    EntityCache<Bookmark, BookmarkWithOperation>(bookmarkFieldAdapter, bookmarkDateAdapter, bookmarkAdapter, dataRepository) {
    /** Every bookmark held, loading them first if needed. */
    fun getAll(): Collection<Bookmark> = values()

    /** Applies changes made on this device: stores them, reloads and posts the update event. */
    fun processLocal(changes: List<BookmarkWithOperation>) = update(changes)

    companion object {
        /**
         * Created on first access of the companion and reused; it reads ConsumerItrafficApp.context
         * at that moment.
         */
        val instance =
        BookmarkMapper (
            BookmarkFieldAdapter(),
                BookmarkDateAdapter(),ArgumentFunction(2),ContextBasedSerializer(ConsumerItrafficApp.context))
    }}
