/*
 * Turns a channel-mapping entity into an AnalyticsEvent, keeping only channel keys that match a
 * known AnalyticsChannelType value.
 */
package app.analytics2

import com.zendanex.itraffic.analytics.channels.AnalyticsChannelType
import com.zendanex.itraffic.analytics.config.AnalyticsChannelMappingEntity
import app.mapping.EntityMapper

class AnalyticsEventMapper : EntityMapper<Any, Any>() {
    override fun convert(model: Any): Any {
        // The cast throws ClassCastException for any model that is not an
        // AnalyticsChannelMappingEntity.
        val analyticsMappingEntity = model as AnalyticsChannelMappingEntity
        val channels = ArrayList<AnalyticsChannelType>()
        analyticsMappingEntity.channels.forEach {channelKey ->
            AnalyticsChannelType.values().firstOrNull {it.value == channelKey}?.let {
                channels.add(it);
            }
        }

        return AnalyticsEvent(analyticsMappingEntity.eventName, channels)
    }
}
