/*
 * Refreshes the HLS zoom mapping once per PeriodicWorker interval. It calls HlsZoomConfigService
 * synchronously on the worker's thread, converts the returned entity into an HlsZoomMappingConfig
 * and hands it to the shared ZoomMappingProvider. Every failure, whether a non-2xx status or an
 * exception, ends in doWork returning false.
 */
package hls

import app.network.api.RetrofitServiceHolder
import app.callbacks2.ErrorBody
import com.google.gson.Gson
import com.zendanex.itraffic.msgmaps.hls.entities.HlsZoomMappingConfig
import com.zendanex.itraffic.msgmaps.hls.entities.HlsZoomMappingEntry
import com.zendanex.msgcommons.exceptions.ServerException
import java.util.concurrent.ScheduledExecutorService
import scheduler.PeriodicWorker
import segments.ZoomMappingProvider

class HlsZoomConfigTask(executorService: ScheduledExecutorService) : PeriodicWorker(executorService) {

    private val zoomConfigService: RetrofitServiceHolder<HlsZoomConfigService> =
        RetrofitServiceHolder<HlsZoomConfigService>(HlsZoomConfigService::class.java)

    /**
     * 60 × 60 × 1000 = 3,600,000 ms, one hour between runs.
     */
    override fun getIntervalMillis(): Long = 60L * 60L * 1000L

    override fun doWork(): Boolean {
        var succeeded = false
        try {
            val response = zoomConfigService.getService().getHlsZoomConfig().execute()
            // A non-2xx status is turned into a ServerException, so it takes the same
            // false-returning path as network and parsing errors.
            if (!response.raw().isSuccessful) {
                val raw = response.raw()
                val status = raw.code
                try {
                    val string: String? = (response.errorBody()?.string())
                    Gson().fromJson<ErrorBody>(string, ErrorBody::class.java)
                } catch (unused: Exception) {
                }
                throw ServerException(status)
            }
            // A null body leads to store(null); otherwise each entry is copied field by field,
            // keeping list order.
            ZoomMappingProvider.instance.store(response.body()?.let { config ->
                HlsZoomMappingConfig(config.othersStartZoomLevel, config.zoomMappingList.map { HlsZoomMappingEntry(it.startZoomLevel, it.ids) })
            })
            succeeded = true
        } catch (unused: Exception) {
        }
        return succeeded
    }
}
