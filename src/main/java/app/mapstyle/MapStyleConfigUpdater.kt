/*
 * Periodically downloads layer configs for the current language and app version and saves them
 * into the shared repository. Any failure lands in the outer catch, including a non-success
 * status, which is rethrown as ServerException. That catch loads the bundled JSON list only when
 * the repository has no items. doWork returns true only after a downloaded list is saved.
 */
package app.mapstyle

import app.callbacks2.ErrorBody
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.network.api.RetrofitServiceHolder
import app.util.AppUtils
import app.info.AppVersionInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendanex.itraffic.msgmaps.map.style.MapStyleConfigEntity
import com.zendanex.msgcommons.exceptions.ServerException
import scheduler.PeriodicWorker
import java.util.concurrent.ScheduledExecutorService

class MapStyleConfigUpdater(
    var nightMode: Boolean,
    executorService: ScheduledExecutorService
) : PeriodicWorker(executorService) {

    /**
     * The base worker is given 3,600,000 ms, one hour.
     */
    override fun getIntervalMillis(): Long = 3600000
    private val serviceProvider = RetrofitServiceHolder(MapStyleConfigService::class.java)
    /**
     * Computed once, at construction, from nightMode; changing nightMode later doesn't update it.
     */
    var restServicesLanguagePart = AppVersionInfo.languageCode(nightMode)

    override fun doWork(): Boolean {
        return try {
            val v = serviceProvider.getService().fetchConfigs(restServicesLanguagePart, AppUtils.getApplicationVersion(ConsumerItrafficApp.context)).execute()
            if (v.isSuccessful == false) {
                val code = v.code()
                try {
                    // A failure to read or parse the error body is swallowed, so ServerException
                    // with the HTTP code is thrown either way.
                    val errorBody = v.errorBody()!!.string()
                    val errorModel = Gson().fromJson(errorBody, ErrorBody::class.java)
                } catch (ex: Exception) {
                }
                throw ServerException(code)
            }
            // A null body throws here and goes to the same fallback as any other failure.
            val items = v.body()!!
            MapStyleConfigRepository.DEFAULT.saveItems(items)
            true
        } catch (t: Exception) {
            val repo = MapStyleConfigRepository.DEFAULT
            val current = repo.items
            if (current == null || current.isEmpty()) {
                // Fall back to the configuration bundled as a raw resource
                val resourceId = if (nightMode) 2131886315 else 2131886316
                val json = ConsumerItrafficApp.context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
                val type = TypeToken.getParameterized(List::class.java, MapStyleConfigEntity::class.java).type
                val default = Gson().fromJson<Any>(json, type) as MutableList<MapStyleConfigEntity>
                repo.saveItems(default)
            }
            false
        }
    }
}
