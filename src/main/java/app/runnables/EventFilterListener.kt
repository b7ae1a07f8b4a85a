package app.runnables

import com.zendanex.itraffic.constants.EventSortType
import com.zendanex.itraffic.constants.EventTimeFilterValue
import com.zendanex.itraffic.events.entities.EventCategory

/**
 * A screen part that shows events and reloads them when the browsing filters change.
 */
interface EventFilterListener {
    fun onFiltersChanged(sort: EventSortType?, timeFilter: EventTimeFilterValue?, category: EventCategory?)
}
