/*
 * Supplies search results over every stored destination and reorders them around bookmarks, events
 * and search categories. Offline search drops event destinations, so mergeResults() can place
 * matching events at fixed slots instead. mergeResults() prepends matching bookmarks and inserts
 * events every fourth slot. When includeCategories is set, it also prepends matching categories.
 * The result runs categories first, then bookmarks, then the remaining results with events spread
 * through them. Whether online search is used is fixed by the searchEnabled constructor argument.
 */
package com.zendanex.itraffic.utils

import com.zendanex.itraffic.entity.SearchCategoriesContainer
import com.zendanex.itraffic.entity.SearchCategory
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import app.sync3.BookmarkDestinationsHolder
import app.sync3.DestinationsStore
import app.search5.DestinationSearch
import app.logging.AppLogger
import app.search4.OnlineOfflineSearchDataSource
import app.stores.SearchCategoryStore
import kotlin.math.min

/** Search data source over all stored destinations, mixing in bookmarks, events and search categories */
class GlobalSearchDataSource(
    private val includeCategories: Boolean,
    private val searchEnabled: Boolean,
) : OnlineOfflineSearchDataSource() {
    init {
        AppLogger.log(
            true,
            "searchAnalytics",
            "searchAnalyticLog",
            "init block within GlobalSearchDataSource"
        )
    }

    override fun loadResults(): MutableList<Destination> {
        // The store's list is copied, so changes to the returned list do not touch it.
        return DestinationsStore.instance.allDestinations.toMutableList()
    }

    override fun isOnline(): Boolean { return searchEnabled }

    override fun searchOffline(text: String): ArrayList<Destination> {
        val destinations = ArrayList<Destination>()
        for (item in super.searchOffline(text)) {
            if (item.originalIdentifiable == null || item.originalIdentifiable !is Event) {
                destinations.add(item)
            }
        }
        return destinations
    }

    override fun mergeResults(text: String, originalList: List<Destination>): List<Destination> {
        //first add at first positions BOOKMARKS
        val results = originalList.toMutableList()

        val bookmarkSearch = DestinationSearch()
        val bookmarks = BookmarkDestinationsHolder.instance.data
        val resultsBookmarks = bookmarkSearch.searchOffline(text, bookmarks.toList())
        for (result in resultsBookmarks) {
            // Matching bookmarks are removed from their old place before being prepended, so each
            // appears once. This relies on Destination equality.
            if (results.contains(result)) {
                results.remove(result)
            }
        }
        // Bookmarks keep the order DestinationSearch returned them in, ahead of all other results.
        results.addAll(0, resultsBookmarks)

        //Then add Events at the 4th position and every 4 positions after that
        val eventSearch = DestinationSearch()
        val events = DestinationsStore.instance.eventDestinations
        val eventsPositions = ArrayList<Destination>()
        for (event in events) {
            // Every event destination must wrap an Event, or this cast throws. Events that
            // NavigationUtils reports as having no location are skipped.
            val e = event.originalIdentifiable as Event
            if (!NavigationUtils.hasNoLocation(e)) {
                eventsPositions.add(event)
            }
        }
        val eventResults = eventSearch.searchOffline(text, eventsPositions)
        val pageLength = 4
        for ((i, fav) in eventResults.withIndex()) {
            // Event i goes to index 3 + 4i, clamped to the end. With 5 results and two events, the
            // first lands at index 3 and the second at min(6, 7) = 6, which appends it. These
            // indexes count the prepended bookmarks too.
            val truePosition = pageLength + i * 4
            val correctedPosition = min(results.size, truePosition - 1)
            results.add(correctedPosition, fav)
        }

        if (includeCategories) {
            //Now search categories
            val searchCategoryStore = SearchCategoryStore.instance

            val dataToSearch = ArrayList<SearchCategory>()
            // A missing container or category list leaves nothing to search.
            if (searchCategoryStore.get() != null
                && (searchCategoryStore.get() as SearchCategoriesContainer).searchCategories != null) {
                for (cat in (searchCategoryStore.get() as SearchCategoriesContainer).searchCategories) {
                    if (cat.isShouldShowInSearch) dataToSearch.add(cat)
                }
            }

            val searchedCategories = ArrayList<SearchCategory>()
            for (searchCategory in dataToSearch) {
                val arabicName = searchCategory.arabicName
                val englishName = searchCategory.englishName
                val arabicSuffixes = WordSuffixes.suffixesAtWordStarts(arabicName)
                val englishSuffixes = WordSuffixes.suffixesAtWordStarts(englishName)
                val suffixList = ArrayList<String>()
                suffixList.addAll(arabicSuffixes)
                suffixList.addAll(englishSuffixes)
                // A category matches when any string from WordSuffixes.suffixesAtWordStarts for
                // its Arabic or English name starts with the query, ignoring case. The break adds
                // each category at most once.
                for (suffix in suffixList) {
                    if (suffix.startsWith(text, true)) {
                        searchedCategories.add(searchCategory)
                        break
                    }
                }
            }
            val searchCatDestinations = ArrayList<Destination>(searchedCategories.size)
            for (cat in searchedCategories) {
                // Categories are wrapped as SEARCH_CATEGORY destinations at GeoPoint(0.0, 0.0) and
                // carry the category as their original.
                searchCatDestinations.add(
                    Destination(
                        cat.id,
                        DestinationType.SEARCH_CATEGORY, -1,
                        GeoPoint(0.0, 0.0),
                        cat.arabicName, cat.englishName, false, cat
                    )
                )
            }
            // Categories are prepended last, so they come before the bookmarks.
            results.addAll(0, searchCatDestinations)
        }
        return results.toList()
    }
}
