/*
 * Runs destination searches on a lazily created IO coroutine scope and lets a running search be
 * stopped. Subclasses supply loadResults and startSearch. searchDestinations and limitResults
 * create the scope before they use it. cancel stops the current job and flags the current filter.
 * The job, scope and filter are shared mutable fields that each search replaces and cancel clears.
 */
package app.search4

import app.logging.AppLogger
import app.search5.DestinationSearch
import com.zendanex.msgcommons.entity.Destination
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

abstract class BaseSearchDataSource : ItemDecoration {
    @Transient
    var job: Job? = null

    @Transient
    var context: CompletableJob? = null

    @Transient
    var scope: CoroutineScope? = null

    @Transient
    var filter: DestinationSearch? = null

    abstract fun loadResults(): List<Destination>

    abstract fun startSearch(text: String, time: Long?, callback: (String, List<Destination>) -> Unit)

    @Synchronized
    override fun cancel() {
        val joined: String = "inside  cancel()  with current job = " + job
        AppLogger.log(true, "searchAnalytics", "searchAnalyticLog", joined)
        if (this.job != null) {
            val job = this.job
            job!!.cancel()
        }
        // The job is cleared, so a later cancel logs null and skips the job branch.
        this.job = null
        // Tells a running filter pass to stop.
        if (this.filter != null) {
            val filter = this.filter
            filter!!.canceled = true
        }
    }

    fun ensureScope() {
        // A new scope is built only when one is missing, so later searches reuse it. cancel stops
        // only the job, not this SupervisorJob.
        if (context == null || scope == null) {
            context = SupervisorJob()
            scope = CoroutineScope(Dispatchers.IO + context!!)
        }
    }

    final override fun getResults(): List<Destination> {
        return loadResults()
    }

    open fun isOnline(): Boolean {
        return false
    }

    override fun limitResults(maxResults: Int): List<Destination> {
        ensureScope()
        // With maxResults 5 and 3 results, the list is cut at min(5, 3) = 3. A negative maxResults
        // makes subList throw.
        return loadResults().subList(0, Math.min(maxResults, loadResults().size))
    }

    @Synchronized
    final override fun searchDestinations(text: String, delay: Long, callback: (String, List<Destination>) -> Unit) {
        ensureScope()
        // The scope is ensured first, so startSearch can launch into it. This method shares a lock
        // with cancel.
        startSearch(text, delay, callback);
    }
}
