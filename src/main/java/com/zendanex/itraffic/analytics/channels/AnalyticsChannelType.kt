package com.zendanex.itraffic.analytics.channels

import androidx.annotation.Keep

/**
 * Represents the channel through which analytics events are sent.
 */
@Keep
enum class AnalyticsChannelType(val value: String) {
    OUR_SERVER("internal"),
    POST_HOG("posthog"),
    MIXPANEL("mixpanel"),
    FIREBASE("firebase"),
    ;

    /**
     * The empty companion allows extension functions on AnalyticsChannelType.Companion.
     */
    companion object
}
