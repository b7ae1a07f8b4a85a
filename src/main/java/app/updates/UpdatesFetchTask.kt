/*
 * Polls the updates endpoint on the given executor and stores the returned list in UpdatesStore.
 * doWork reports true only after the save succeeds.
 */
package app.updates

import app.network.api.RetrofitServiceHolder
import com.google.gson.Gson
import com.zendanex.itraffic.entity.UpdateEntity
import com.zendanex.msgcommons.exceptions.ServerException
import app.util.AppUtils
import app.callbacks2.ErrorBody
import java.util.concurrent.ScheduledExecutorService
import scheduler.PeriodicWorker

class UpdatesFetchTask(isHK: Boolean, service: ScheduledExecutorService) : PeriodicWorker(service) {
  val serviceHolder = RetrofitServiceHolder<UpdatesApi>().apply { 
   serviceClass = UpdatesApi::class.java
  }

  /**
   * Computed once at construction from isHK.
   */
  var restServicesLanguagePart = AppUtils.getLanguagePart(isHK)

  /**
   * 5 × 60 × 1000 = 300000 ms.
   */
  override fun getIntervalMillis() = 5 * 60 * 1000L

  override fun doWork(): Boolean {
    return try {
      val items = serviceHolder.getService().fetchUpdates(restServicesLanguagePart).execute()
      // A non-2xx response has its error body parsed and discarded. The ServerException is then
      // caught below, so every failure returns false.
      if (!items.raw().isSuccessful) {
        try {
         val errorBody = items.errorBody()!!.string()
         Gson().fromJson(errorBody, ErrorBody::class.java)
        } catch (e: Exception) {
         // Parsing exceptions are ignored
        }
        throw ServerException(items.raw().code)
      }
      val updates = items.body() as List<UpdateEntity>

      UpdatesStore.instance.saveItems(updates)
      true
    } catch (e: Exception) {
      false
    }
  }
}
