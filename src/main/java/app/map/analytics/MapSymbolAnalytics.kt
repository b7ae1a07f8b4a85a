/*
 * Builds the property map for a map-symbol selection and hands it to the inherited two-argument
 * logEvent, while the override sends events with explicit timestamps to AnalyticsTracker. A
 * shorter overload logs an event with no parameters.
 */
package app.map.analytics

import app.analytics.AnalyticsTracker
import app.analytics.events.AnalyticsModule
import app.logging2.ProtoUtils
import com.zendanex.itraffic.msgmaps.analytics.MapAnalyticsSymbolType
import java.io.Serializable
import java.util.LinkedHashMap

object MapSymbolAnalytics : AnalyticsModule() {

    val protoUtils = ProtoUtils(7)

    fun trackSymbolSelected(
        id: Int,
        titleEn: String?,
        titleAr: String?,
        mapAnalyticsSymbolType: MapAnalyticsSymbolType,
        layerId: String?,
        data: Serializable?,
    ) {
        // The map is ordered by insertion, and its values are non-null, so absent titles, layer id
        // or payload are left out rather than stored as null.
        val props = LinkedHashMap<String, Any>().apply {
            put("id", id)
            titleAr?.let { put("name_ar", it) }
            titleEn?.let { put("name_en", it) }
            // The symbol type is recorded twice, under "type" and under
            // "map_analytics_symbol_type".
            put("type", mapAnalyticsSymbolType)
            put("map_analytics_symbol_type", mapAnalyticsSymbolType)
            layerId?.let { put("map_analytics_layer_id", it) }
            data?.let { put("map_analytics_load", it) }
        }
        logEvent("maps.map_symbol_selected", props)
    }

    /** Sends a map event through the app's analytics tracker. */
    override fun logEvent(eventName: String, eventParams: Map<String, Any?>, timestamp: Long) {
        AnalyticsTracker.logEvent(eventName, eventParams, timestamp)
    }

    /** Logs a map event with no parameters, stamped now. */
    fun logEvent(eventName: String) {
        // Passes an empty map to the two-argument overload inherited from AnalyticsModule.
        logEvent(eventName, emptyMap())
    }
}
