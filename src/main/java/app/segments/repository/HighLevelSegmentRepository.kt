package app.segments.repository

import app.cache.EntityCache
import app.map.model2.HighLevelSegmentDataSourceAvailableEvent
import app.map.model2.HighLevelSegmentDataSourceUpdatedEvent
import app.segments.HighLevelSegment
import app.segments.HighLevelSegmentWithOperation
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import repository.DataRepository

/**
 * The high-level road segments the server sent, by id. The first read posts the sticky
 * available event; each batch of changes posts the updated event.
 */
class HighLevelSegmentRepository private constructor(store: SegmentStore) :
    EntityCache<HighLevelSegment, HighLevelSegmentWithOperation>(
        HighLevelSegmentDataSourceAvailableEvent(),
        HighLevelSegmentDataSourceUpdatedEvent(),
        HighLevelSegmentDataSourceUpdatedEvent(),
        store
    ) {

    /** Keeps the segments in memory; ADD and UPDATE put a segment in place, DELETE drops it. */
    class SegmentStore : DataRepository<HighLevelSegment, HighLevelSegmentWithOperation> {
        private val segments = LinkedHashMap<Int, HighLevelSegment>()

        @Synchronized
        override fun get(id: Int): HighLevelSegment? = segments[id]

        @Synchronized
        override fun getAll(): List<HighLevelSegment> = segments.values.toList()

        @Synchronized
        override fun update(list: List<HighLevelSegmentWithOperation>) {
            for (change in list) {
                val segment = change.highLevelSegment
                when (change.dataChangeOperation) {
                    DataChangeOperation.DELETE -> segments.remove(segment.id)
                    DataChangeOperation.ADD, DataChangeOperation.UPDATE -> segments[segment.id] = segment
                    else -> {}
                }
            }
        }
    }

    companion object {
        @JvmStatic
        val instance: HighLevelSegmentRepository by lazy { HighLevelSegmentRepository(SegmentStore()) }
    }
}
