/*
 * Switches automatic-geofence refreshing between an in-app updater while the app is in the
 * foreground and a periodic WorkManager job while it is in the background. EventBus delivers the
 * foreground and background events to the two subscriber methods. Each of those methods stops one
 * mechanism before starting the other. Both lateinit fields must be assigned before the first
 * event arrives, or the first access throws UninitializedPropertyAccessException. The background
 * job is cancelled and scheduled under one unique work name, so both calls act on the same job.
 */
package alerts

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zendanex.itraffic.alerts.AutomaticGeofenceBackgroundUpdateWorker
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.config2.ConfigRepository
import org.greenrobot.eventbus.Subscribe
import events.AppEnteredBackgroundEvent
import events.AppEnteredForegroundEvent
import app.logging.AppLogger
import java.util.concurrent.TimeUnit

object AutomaticGeofenceManager {

    /**
     * Used only through start and stop. It is a public lateinit, so it has to be assigned from
     * outside before any mode switch.
     */
    lateinit var automaticGeofenceForegroundUpdateWorker: AutomaticGeofenceForegroundUpdateWorker
    lateinit var applicationContext: Context

    /**
     * Runs when an AppEnteredForegroundEvent is posted on an EventBus that this object is
     * registered with.
     */
    @Subscribe
    fun onAppEnteredForeground(appEnteredForegroundEvent: AppEnteredForegroundEvent) {
        AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "onAppEnteredForeground()")
        switchToForegroundMode()
    }

    /**
     * This is public, so a caller can force foreground mode without an event. The background job
     * is cancelled before the foreground updater starts.
     */
    fun switchToForegroundMode() {
        AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "switchToForegroundMode()")
        stopAutomaticGeofenceBackgroundUpdateWorker()
        startAutomaticGeofenceForegroundUpdateWorker()
    }

    @Subscribe
    fun onAppEnteredBackground(appEnteredBackgroundEvent: AppEnteredBackgroundEvent) {
        AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "onAppEnteredBackground()")
        switchToBackgroundMode()
    }

    /**
     * The order is the reverse of the foreground switch: the in-app updater stops first, then the
     * background job is replaced.
     */
    private fun switchToBackgroundMode() {
        AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "switchToBackgroundMode()")
        stopAutomaticGeofenceForegroundUpdateWorker()
        rescheduleAutomaticAlertWorkManager()
    }

    private fun stopAutomaticGeofenceForegroundUpdateWorker() {
        AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "stopAutomaticGeofenceForegroundUpdateWorker()")
        automaticGeofenceForegroundUpdateWorker.stop()
    }

    private fun startAutomaticGeofenceForegroundUpdateWorker() {
        AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "startAutomaticGeofenceForegroundUpdateWorker()")
        automaticGeofenceForegroundUpdateWorker.start()
    }

    private fun stopAutomaticGeofenceBackgroundUpdateWorker() {
        AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "stopAutomaticGeofenceBackgroundUpdateWorker()")
        // The name must match the one passed to enqueueUniquePeriodicWork in
        // rescheduleAutomaticAlertWorkManager, or this would cancel nothing.
        WorkManager.getInstance(applicationContext).cancelUniqueWork("AUTOMATIC_GEOFENCES_UPDATE_WORK_MANAGER_ID")
    }

    private fun rescheduleAutomaticAlertWorkManager() {
        AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "rescheduleAutomaticAlertWorkManager() called ")
        // constraints that require a connected network
        val constrains = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // The interval and the initial delay both come from the same config field. With no
        // selected config or a null field, both are 15 minutes; a config value of 30 gives a
        // 30-minute period.
        val automaticAlertUpdateWorkRequest =
            PeriodicWorkRequest.Builder(
                AutomaticGeofenceBackgroundUpdateWorker::class.java,
                (ConfigRepository.instance.get() as ConfigEntity?)?.automaticGeofencesUpdateRateBackgroundMinutes?.toLong() ?: 15L,
                TimeUnit.MINUTES
            )
                .setInitialDelay(
                    (ConfigRepository.instance.get() as ConfigEntity?)?.automaticGeofencesUpdateRateBackgroundMinutes?.toLong() ?: 15L,
                    TimeUnit.MINUTES
                )
                .setConstraints(constrains)
                .build()

        // REPLACE cancels any existing job with this name and enqueues the new request. Each
        // background entry therefore restarts the schedule and picks up a changed config rate.
        // WorkManager raises periodic intervals below 15 minutes to 15, so a config value of 5
        // still runs every 15 minutes.
        WorkManager.getInstance(applicationContext)
            .enqueueUniquePeriodicWork(
                "AUTOMATIC_GEOFENCES_UPDATE_WORK_MANAGER_ID",
                ExistingPeriodicWorkPolicy.REPLACE,
                automaticAlertUpdateWorkRequest
            )
        // Logs the rate read again from the config, with the same 15-minute fallback used when
        // building the request.
        AppLogger.log(
            false,
            "automaticGeofences",
            "automaticGeofencesLog",
            "reschedule automatic Alert WorkManager to run every ${(ConfigRepository.instance.get() as ConfigEntity?)?.automaticGeofencesUpdateRateBackgroundMinutes ?: 15 } \n " +
                    "It should run now!"
        )
    }
}
