package com.zendanex.itraffic.utils

import java.util.concurrent.TimeUnit

/** Time helpers for a saved parking spot. */
object ParkingUtils {

    /**
     * Whole minutes since the given time; null when the time is unset or lies in the future.
     */
    fun minutesSince(timestampMillis: Long): Long? {
        val elapsed = System.currentTimeMillis() - timestampMillis
        if (timestampMillis <= 0 || elapsed < 0) return null
        return TimeUnit.MILLISECONDS.toMinutes(elapsed)
    }
}
