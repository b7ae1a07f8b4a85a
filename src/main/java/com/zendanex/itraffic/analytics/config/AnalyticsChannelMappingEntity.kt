package com.zendanex.itraffic.analytics.config

import androidx.annotation.Keep

/**
 * This model class is used for mapping event names to lists of channels.
 */
@Keep
class AnalyticsChannelMappingEntity(
    val eventName: String,
    val channels: List<String>
)
