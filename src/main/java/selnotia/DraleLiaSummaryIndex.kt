/*
 * Holds the summary list in a SharedPrefsListCache backed by a DraleLiaSummaryStore, converting
 * entities with DraleLiaSummaryConverter. DraleLiaRefreshTask writes to the shared instance, and
 * readers go through summaries.
 */
package selnotia

import app.cache.SharedPrefsListCache
import app.mapping.EntityMapper
import app.persistence.DescriptorStore
import com.zendanex.itraffic.dralelia.data.DraleLiaSummaryEntity
import dralelia.DraleLiaSummary
import com.zendanex.itraffic.app.ConsumerItrafficApp

class DraleLiaSummaryIndex(
        cryptoEngine: Any, prefsLock: Any, preferences: DescriptorStore<DraleLiaSummaryEntity>, entityMapper: EntityMapper<DraleLiaSummaryEntity, DraleLiaSummary>)
    : SharedPrefsListCache<DraleLiaSummaryEntity, DraleLiaSummary>(cryptoEngine, prefsLock, preferences, entityMapper) {

    companion object {
        /**
         * Built when the companion is first used, so ConsumerItrafficApp.getContext() must already
         * return a usable context at that point.
         */
        val instance: DraleLiaSummaryIndex =
        DraleLiaSummaryIndex(
                DraleLiaDataSourceAvailableEvent(), DraleLiaDataSourceUpdatedEvent(), DraleLiaSummaryStore(ConsumerItrafficApp.getContext(), DraleLiaSummaryEntity::class.java), DraleLiaSummaryConverter())

        /** The stored summaries, or null before any were loaded. */
        fun summaries(): List<DraleLiaSummary>? = instance.summaries
    }

    /** The stored summaries, loaded on first use; null when none are stored. */
    val summaries: List<DraleLiaSummary>?
        get() = getItems()

    override fun loadFromPrefs() {
        super.loadFromPrefs()
        if (items != null) {
            val summaryById = items!!.associateBy { it.info.id }
        }
    }


}
