/*
 * Filters loadResults offline and delivers the matches to the callback. Each call cancels the
 * previous search, installs a fresh DestinationSearch and launches the work on the IO scope. The
 * time argument is ignored.
 */
package app.search4

import app.search5.DestinationSearch
import com.zendanex.msgcommons.entity.Destination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class OfflineSearchDataSource : BaseSearchDataSource() {
    final override fun startSearch(text: String, time: Long?, callback: (String, List<Destination>) -> Unit) {
        var results: MutableList<Destination> = ArrayList()
        // cancel runs before the filter is replaced, so the old filter is the one marked canceled.
        cancel()
        this.filter = DestinationSearch()
        val scope = scope
        // If scope is null, job stays null and the callback never runs.
        job = scope?.launch {
            loadResults().size
            // A null filter yields an empty list.
            results = filter?.searchOffline(text, loadResults()) ?: ArrayList()
            // Results are handed to the callback on the main thread.
            withContext(Dispatchers.Main) {
                results.size
                callback(text, results)
            }
        }
    }
}
