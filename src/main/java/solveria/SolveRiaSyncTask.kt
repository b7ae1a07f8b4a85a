/*
 * A periodic worker on the given executor. Each run fetches the stations synchronously in the
 * app's current language and replaces SolveRiaDataSource's whole set.
 */
package solveria

import android.text.format.DateUtils
import app.network.api.RetrofitServiceHolder
import app.util.AppUtils
import com.zendanex.msgcommons.exceptions.ServerException
import java.util.concurrent.ScheduledExecutorService
import scheduler.PeriodicWorker

/** Keeps [SolveRiaDataSource] filled with the backend's metro stations. */
class SolveRiaSyncTask(executorService: ScheduledExecutorService) : PeriodicWorker(executorService) {

    private val serviceHolder = RetrofitServiceHolder(SolveRiaService::class.java)

    /**
     * One run per day.
     */
    override fun getIntervalMillis(): Long = DateUtils.DAY_IN_MILLIS

    override fun doWork(): Boolean {
        return try {
            val response = serviceHolder.getService().getStations(AppUtils.getLanguageCode()).execute()
            // A non-success status is thrown so that it ends in the same false result as a network
            // error.
            if (!response.isSuccessful) throw ServerException(response.code())
            // A null body becomes an empty set, which clears the data source. Equal stations
            // collapse into one.
            SolveRiaDataSource.setDataSet(response.body().orEmpty().toHashSet())
            true
        } catch (e: Exception) {
            // Any failure returns false before setDataSet, so the previous stations stay in place.
            false
        }
    }
}
