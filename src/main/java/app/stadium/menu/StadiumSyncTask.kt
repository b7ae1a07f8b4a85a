/*
 * Runs an hourly background job that downloads stadium summaries in the language code from
 * NavigationUtils. It registers them in StadiumSummaries and, wrapped in an AttractionList, in its
 * attraction store. PeriodicWorker handles the scheduling on the injected executor. doWork reports
 * success as true and any exception as false.
 */
package app.stadium.menu

import app.callbacks2.ErrorBody
import app.network.api.RetrofitServiceHolder
import com.google.gson.Gson
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.exceptions.ServerException
import scheduler.PeriodicWorker
import stadium.StadiumSummaries
import java.util.concurrent.ScheduledExecutorService
import kotlin.time.Duration.Companion.hours

class StadiumSyncTask(executor: ScheduledExecutorService) : PeriodicWorker(executor) {
  private val api = RetrofitServiceHolder<WorldCupApi>().apply {
    serviceClass = WorldCupApi::class.java
  }

  override fun getIntervalMillis(): Long = 1.hours.inWholeMilliseconds

  override fun doWork() : Boolean {
    try {
      val response = api.getService().getStadiums(NavigationUtils.getArabicOrEnglishCode()).execute()
      // A non-2xx status is raised as a ServerException with the HTTP code, so it lands in the
      // same catch as network errors and nothing is registered.
      if (!response.isSuccessful) {
        val errorCode = response.code()
        try { Gson().fromJson(response.errorBody()!!.string(), ErrorBody::class.java) } catch (e: Exception) { }
        throw ServerException(errorCode)
      }

      val programs = response.body()!!
      StadiumSummaries.register(programs)
      StadiumSummaries.attractionStore.register(AttractionList(programs))
      return true
    } catch (e: Exception) {
      return false
    }
  }
}
