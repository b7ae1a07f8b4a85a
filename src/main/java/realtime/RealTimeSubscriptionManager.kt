package realtime

import app.cache.DataSetHolder
import app.map.model2.RealTimeDataOutDatedEvent
import app.map.model2.RealTimeDataSourceAvailableEvent
import app.map.model2.RealTimeDataSourceUpdatedEvent
import traffic.RealTimeData
import java.util.TimerTask

/**
 * The real-time traffic records currently known, one per high-level segment. The real-time sync
 * replaces the set after each response and arms [refreshTask]; when that timer fires before the
 * next response, [refreshEvent] tells the map that the data has grown old.
 */
class RealTimeSubscriptionManager private constructor() : DataSetHolder<RealTimeData>(
    RealTimeDataSourceAvailableEvent(),
    RealTimeDataSourceUpdatedEvent(),
    RealTimeDataSourceUpdatedEvent()
) {
    /** True once the data has gone [REFRESH_TIMEOUT_MILLIS] without a new response. */
    @Volatile
    @JvmField
    var refreshDue = false

    @JvmField
    val refreshEvent = RealTimeDataOutDatedEvent()

    @JvmField
    var refreshTask: TimerTask? = null

    val realTimeData: Set<RealTimeData>
        get() = data

    fun getSubscriptions(): Set<RealTimeData> = data

    fun updateSubscriptions(subscriptions: MutableSet<RealTimeData>) {
        setDataSet(subscriptions)
    }

    /** Stops the pending outdated-data timer, if any. */
    @Synchronized
    fun cancelRefresh() {
        refreshTask?.cancel()
        refreshTask = null
    }

    companion object {
        @JvmStatic
        @get:JvmName("instanceValue")
        val instance = RealTimeSubscriptionManager()

        @JvmStatic
        fun getInstance(): RealTimeSubscriptionManager = instance
    }
}
