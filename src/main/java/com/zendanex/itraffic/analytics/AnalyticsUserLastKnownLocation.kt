package com.zendanex.itraffic.analytics

import androidx.annotation.Keep

/**
 * Field names are kept from ProGuard renaming (hence the @Keep annotation).
 */
@Keep
data class AnalyticsUserLastKnownLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Int,
    val timestamp: Long
)
