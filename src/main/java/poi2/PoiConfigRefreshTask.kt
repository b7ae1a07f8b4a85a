/*
 * Hourly PeriodicWorker that downloads POI configurations for one language and saves them into
 * PoiConfigCache.instance. doWork yields true only after a 2xx response is saved, and false on any
 * error status or exception.
 */
package poi2

import app.callbacks2.ErrorBody
import app.network.api.RetrofitServiceHolder
import app.util.AppUtils
import com.google.gson.Gson
import com.zendanex.msgcommons.exceptions.ServerException
import java.util.concurrent.ScheduledExecutorService
import scheduler.PeriodicWorker

class PoiConfigRefreshTask(languageFlag: Boolean, service: ScheduledExecutorService) :
    PeriodicWorker(service) {
    /**
     * Computed once in init from languageFlag and used as the {lang} path segment of every
     * request.
     */
    var restServicesLanguagePart: String

    private val poiServiceHolder: RetrofitServiceHolder<PoiConfigService>

    override fun getIntervalMillis(): Long = 60L * 60L * 1000L

    override fun doWork() =
        try {
            val result = poiServiceHolder.getService().getPoiConfigs(restServicesLanguagePart).execute()
            if (result.raw().isSuccessful) {
                // A 2xx response with no body still reaches saveItems, as null.
                PoiConfigCache.instance.saveItems(result.body())
                true
            } else {
                var body: ErrorBody? = null
                try {
                    body = Gson().fromJson(result.errorBody()?.string(), ErrorBody::class.java)
                } catch (e: Exception) {
                }
                // Thrown into the enclosing catch, which turns it into false.
                throw ServerException(result.raw().code)
            }
        } catch (e: Exception) {
            false
        }

    init {
        restServicesLanguagePart = AppUtils.getLanguagePart(languageFlag)
        poiServiceHolder = RetrofitServiceHolder(PoiConfigService::class.java)
    }
}
