/*
 * Refreshes the personalized attraction container every ten minutes from the current location and
 * language and saves the result to the personalized store. It also listens on the event bus for
 * location updates and runs an extra refresh when the device has moved more than 1000 m from the
 * location used last. doWork writes the last location and the event handler reads it, which ties
 * the two paths together.
 */
package app.personalization2

import android.location.Location
import app.callbacks2.ErrorBody
import app.location.LocationHolder
import app.location.events.LocationReceivedEvent
import app.network.api.RetrofitServiceHolder
import app.util.AppUtils
import com.google.gson.Gson
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.info.AppVersionInfo
import com.zendanex.msgcommons.exceptions.ServerException
import scheduler.PeriodicWorker
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/**
 * Periodic Task to Refresh personalized container every X minutes
 */
class PersonalizedContainerRefreshTask(executorService: ScheduledExecutorService) : PeriodicWorker(executorService) {
    val api = RetrofitServiceHolder(PersonalizationApi::class.java)

    init {
        // Registered at construction, so location events can arrive before the worker starts; the
        // handler ignores them until then.
        AppUtils.registerBus(this)
    }

    /**
     * Set by doWork and read by the location handler as the baseline for the distance check.
     */
    var lastLocation: Location? = null

    override fun getIntervalMillis(): Long {
        // 1000 × 60 × 10 = 600,000 ms, which is ten minutes.
        return 1000 * 60 * 10
    }

    override fun doWork(): Boolean {
        return try {
            val locales = AppCompatDelegate.getApplicationLocales()
            val locale = if (!locales.isEmpty) locales[0] else LocaleManagerCompat.getSystemLocales(ConsumerItrafficApp.getContext())[0]
            val language = AppVersionInfo.languageCode(locale?.language?.startsWith("ar", true) == true)
            // Default location used while no location fix is known
            val location = LocationHolder.location ?: Location("gps").apply {
                latitude = 25.286785
                longitude = 51.499169
            }
            // Recorded before the request, so a failed fetch still moves the baseline used by the
            // distance check.
            this.lastLocation = location
            val latitude = location.latitude
            val longitude = location.longitude
            val container = api.getService().getPersonalizedContainer(
                language,
                AppUtils.getDeviceId("TM"),
                latitude,
                longitude
            ).execute()
            if (!container.isSuccessful) {
                val code = container.code()
                try {
                    Gson().fromJson(container.errorBody()!!.string(), ErrorBody::class.java)
                } catch (e: Exception) {
                }
                throw ServerException(code)
            }
            val entity = container.body()!!
            PersonalizedAttractionsHolder.personalizedStore.save(entity)
            true
        } catch (e: Exception) {
            false
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onLocationReceivedEvent(locationEvent: LocationReceivedEvent) {
        if (!started) return
        // There is nothing to compare against until doWork has run at least once.
        val lastLocation = lastLocation ?: return
        // distanceTo returns metres, so a move of 1200 m triggers a refresh and a move of 800 m
        // does not.
        if (locationEvent.location.distanceTo(lastLocation) > 1000) {
            val task = Runnable { doWork() }
            // Runs on the worker's executor when one exists and otherwise on a new thread, which
            // keeps the network call off the event delivery thread.
            val workerExecutor: Executor? = this.executor
            if (workerExecutor != null) {
                workerExecutor.execute(task)
            } else {
                Thread(task).start()
            }
        }
    }
}
