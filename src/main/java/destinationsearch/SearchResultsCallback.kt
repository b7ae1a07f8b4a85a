/*
 * Applies asynchronous destination search results to the fragment only when their query still
 * equals the fragment's current search text. Replies for a query the user has since changed are
 * logged as ignored and dropped, so a slow older search can never overwrite newer results.
 */
package destinationsearch

import android.view.View
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import app.logging.AppLogger
import com.zendanex.msgcommons.entity.Destination

class SearchResultsCallback(private val fragment: AbstractDestinationSearchFragment) : (String, List<Destination>) -> Unit {
    override fun invoke(query: String, destinations: List<Destination>) {
        if (query == fragment.searchText) {
            fragment.loadingView?.visibility = View.GONE
            AppLogger.log(true,"searchAnalytics","searchAnalyticLog", "DestinationSearchFragment Search for($query)  will be respected")

        } else {
            AppLogger.log(true,"searchAnalytics","searchAnalyticLog", "DestinationSearchFragment Search for($query)  will be ignored because latest filter is ${fragment.searchText}")

        }
        // The query is checked again under the fragment's lock because searchText can change after
        // the first check, and the three updates below happen together or not at all.
        synchronized(fragment) {
            if (query == fragment.searchText) {
                fragment.pendingQuery = query
                fragment.results = destinations
                fragment.showResults(destinations)
            }
        }
    }
}
