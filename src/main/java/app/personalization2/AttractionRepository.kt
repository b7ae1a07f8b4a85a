/*
 * Keeps attractions in memory keyed by numeric id and marks each one available when its id is
 * among the subscribed ids. Readers call getAttraction or getAllAttractions, which build the index
 * from the cached entity list on first use. A refresh calls rebuildIndex with new entities and
 * then updateSubscriptions with fresh ids. All state lives in the companion object and is shared
 * across the process.
 */
package app.personalization2

import android.content.Context
import app.personalization.Attraction
import app.personalization.mapping.PersonalizationMappers
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.personalization.data.AttractionEntity

class AttractionRepository private constructor() {
    companion object {
        val cache: PersonalizationCache = PersonalizationCache(
            AttractionsDataSourceAvailableEvent(),
            AttractionsDataSourceUpdatedEvent(),
            AttractionsPersistor(
                ConsumerItrafficApp.getContext(),
                AttractionListHolder::class.java
            )
        )
        val subscriptionStore = AttractionSubscriptionStore().apply {
            preferences = ConsumerItrafficApp.getContext()
                .getSharedPreferences("attraction_sub_repo", Context.MODE_PRIVATE)
        }
        /**
         * Null until first built, and after that it changes only when rebuildIndex runs again.
         */
        var attractionsById: LinkedHashMap<Int, Attraction>? = null

        fun updateSubscriptions(list: List<Int>) {
            attractionsById?.values?.forEach {
                it.isAvailable = list.contains(it.surId)
            }
            // The ids are persisted even while the index is null, so the next rebuild reapplies
            // them.
            subscriptionStore.saveSubscribedIds(list)
        }

        fun getAttraction(numericId: Int): Attraction? {
            val allAttractions = cache.get()?.attractions
            // A missing cache still produces an empty, non-null map, so later reads skip the
            // rebuild until rebuildIndex is called again.
            if (attractionsById == null) {
                rebuildIndex(allAttractions)
            }
            return attractionsById?.get(numericId)
        }

        fun getAllAttractions(): List<Attraction>? {
            val allAttractions = cache.get()?.attractions
            if (attractionsById == null) {
                rebuildIndex(allAttractions)
            }
            return attractionsById?.values?.toList()
        }

        fun rebuildIndex(attractions : List<AttractionEntity>?) {
            val list = PersonalizationMappers.attractionMapper.mapAllNullable(attractions)?.toList() ?: emptyList()
            val map = LinkedHashMap<Int, Attraction>(maxOf(list.size, 16))
            for (item in list) {
                map[item.surId] = item // last-wins if duplicates IDs
            }
            attractionsById = map
            updateSubscriptions(subscriptionStore.getSubscribedIds())
        }
    }
}
