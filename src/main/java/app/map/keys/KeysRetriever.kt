package app.map.keys

import android.content.Context
import app.map.ui.MultiTaskRunnable
import app.network.api.RetrofitServiceHolder
import precaution.PrecautionPrefs
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Fetches the map server key and the precautions container on the given executor, one cycle now
 * and then one every [CYCLE_MINUTES] while started (MultiTaskRunnable kind 2 runs a cycle).
 */
class KeysRetriever(val context: Context, val executorService: ScheduledExecutorService) {

    @Volatile
    var started = false

    /** True from a key request until its response is stored. */
    @Volatile
    var isUpdatingKey = false

    /** Built for each cycle (one an hour), on the server setting of the moment. */
    val geoKeyService: GeoKeyService
        get() = RetrofitServiceHolder(GeoKeyService::class.java).getService()

    val precautionService: PrecautionService
        get() = RetrofitServiceHolder(PrecautionService::class.java).getService()
    private var pendingWork: ScheduledFuture<*>? = null

    fun storeKey(key: String) {
        PrecautionPrefs.getInstance(context).putString(KEY_PREF, key)
    }

    @Synchronized
    fun cancelPendingWork() {
        pendingWork?.cancel(false)
        pendingWork = null
    }

    /** Schedules the next cycle only while started. */
    @Synchronized
    fun scheduleNextWork() {
        if (started) {
            pendingWork = executorService.schedule(MultiTaskRunnable(2, this), CYCLE_MINUTES, TimeUnit.MINUTES)
        }
    }

    fun cancel() {
        cancelPendingWork()
    }

    companion object {
        const val KEY_PREF = "geo_server_key"
        const val CYCLE_MINUTES = 60L
    }
}
