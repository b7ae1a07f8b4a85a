/*
 * An offline search source that returns the bookmarked destinations sorted by localized name.
 */
package com.zendanex.itraffic.utils

import app.sync3.BookmarkDestinationsHolder
import com.zendanex.msgcommons.entity.Destination
import app.search4.OfflineSearchDataSource

class SortedDestinationProvider() : OfflineSearchDataSource() {

    class DestinationNameComparator : Comparator<Destination> {
        override fun compare(o1: Destination, o2: Destination): Int {
            // compareValues puts null names before any non-null name, and string comparison is
            // case-sensitive.
            return compareValues(o1.localizedName, o2.localizedName)
        }
    }

    override fun loadResults() : List<Destination> {
        val destinations = BookmarkDestinationsHolder.instance.data
        // sortedWith returns a new list and keeps equal names in their original order.
        return destinations.sortedWith(DestinationNameComparator())
    }
}
