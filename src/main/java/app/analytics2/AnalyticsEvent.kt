/*
 * Pairs an event name with the analytics channels it goes to.
 */
package app.analytics2

import com.zendanex.itraffic.analytics.channels.AnalyticsChannelType

class AnalyticsEvent(
    val eventName : String,
    val channels : List<AnalyticsChannelType>
)
