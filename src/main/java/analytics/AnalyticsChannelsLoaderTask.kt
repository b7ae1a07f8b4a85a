/*
 * Builds an in-memory map from event name to delivery channels. load asks the server for the
 * mapping, using the current language label, and saves a successful body as JSON in default
 * preferences. When the call fails or returns no usable body, the saved JSON is read instead. Each
 * entity is converted to an AnalyticsEvent, and the map is replaced whole. With no response and
 * nothing saved, load returns and the earlier map stays.
 */
package analytics

import androidx.preference.PreferenceManager
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEventMapper
import app.logging.AppLogger
import app.network.api.RetrofitServiceHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendanex.itraffic.analytics.channels.AnalyticsChannelType
import com.zendanex.itraffic.analytics.config.AnalyticsChannelMappingEntity
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.utils.NavigationUtils
import remoteconfig.ConfigService
import java.util.concurrent.ConcurrentHashMap

/**
 * Which delivery channels each analytics event goes to, as the server's analytics mapping says.
 * [load] fetches the mapping and keeps the last one received, so it still applies offline.
 */
object AnalyticsChannelsLoaderTask {
    private const val PREF_KEY = "analytics_channels_mapping"

    private val channelsByEvent = ConcurrentHashMap<String, List<AnalyticsChannelType>>()

    private val service = RetrofitServiceHolder(ConfigService::class.java)

    fun load() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context)
        val gson = Gson()
        var entities: List<AnalyticsChannelMappingEntity>? = try {
            val response = service.getService().getAnalyticsMapping(NavigationUtils.getArabicOrEnglishLabel()).execute()
            // takeIf drops the body of an unsuccessful response, so only a successful one is saved
            // and used.
            response.body()?.takeIf { response.isSuccessful }?.also {
                prefs.edit().putString(PREF_KEY, gson.toJson(it)).apply()
            }
        } catch (e: Exception) {
            AppLogger.log(false, "analytics", "analyticsLog", "analytics mapping fetch failed: " + e.message)
            null
        }
        // Reached on an exception, an unsuccessful response or a null body. If no JSON is stored,
        // load ends and leaves the current map untouched.
        if (entities == null) {
            val stored = prefs.getString(PREF_KEY, null) ?: return
            entities = gson.fromJson<List<AnalyticsChannelMappingEntity>>(
                stored, object : TypeToken<List<AnalyticsChannelMappingEntity>>() {}.type
            ) ?: return
        }
        val mapper = AnalyticsEventMapper()
        val mapping = HashMap<String, List<AnalyticsChannelType>>()
        // If two entities share an event name, the later one overwrites the earlier one.
        for (entity in entities) {
            val event = mapper.convert(entity) as AnalyticsEvent
            mapping[event.eventName] = event.channels
        }
        channelsByEvent.clear()
        channelsByEvent.putAll(mapping)
    }

    /** The channels [eventName] is sent to; empty when the mapping names none. */
    fun channelsFor(eventName: String): List<AnalyticsChannelType> = channelsByEvent[eventName] ?: emptyList()
}
