/*
 * Fetches the featured EV charging stations for the app's language on each run, with an interval
 * of one hour. It replaces the repository's list with the result. doWork returns true only when
 * this succeeded. An unsuccessful HTTP code is thrown as a ServerException and, like any other
 * exception, ends in false with the stored list left as it was.
 */
package evcharging

import android.text.format.DateUtils
import app.evcharging.EvChargingRepository
import app.evcharging.EvChargingStationList
import app.network.api.RetrofitServiceHolder
import app.util.AppUtils
import com.zendanex.msgcommons.exceptions.ServerException
import java.util.concurrent.ScheduledExecutorService
import remoteconfig.PromotionService
import scheduler.PeriodicWorker

/** Keeps [EvChargingRepository] filled with the backend's featured EV charging stations. */
class EvChargingSyncTask(executorService: ScheduledExecutorService) : PeriodicWorker(executorService) {

    private val serviceHolder = RetrofitServiceHolder(PromotionService::class.java)

    override fun getIntervalMillis(): Long = DateUtils.HOUR_IN_MILLIS

    override fun doWork(): Boolean {
        return try {
            val response = serviceHolder.getService().getFeaturedEvCharging(AppUtils.getLanguageCode()).execute()
            if (!response.isSuccessful) throw ServerException(response.code())
            // A missing body stores an empty list, which replaces any stations held before.
            EvChargingRepository.setStations(EvChargingStationList(response.body().orEmpty()))
            true
        } catch (e: Exception) {
            false
        }
    }
}
