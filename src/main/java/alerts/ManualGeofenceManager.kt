/*
 * Switches manual-geofence refreshing between a foreground updater and a periodic WorkManager job,
 * driven by EventBus events. Entering the foreground does not start the updater at once. It
 * cancels the background job and sets waitForNextLocation, and the next LocationReceivedEvent
 * starts the updater and clears the flag. Entering the background clears the flag, stops the
 * updater and replaces the background job under a fixed unique work name. Both lateinit fields
 * must be assigned before the first event arrives.
 */
package alerts

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zendanex.itraffic.alerts.ManualGeofenceBackgroundUpdateWorker
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.config2.ConfigRepository
import org.greenrobot.eventbus.Subscribe
import events.AppEnteredBackgroundEvent
import events.AppEnteredForegroundEvent
import app.location.events.LocationReceivedEvent
import app.logging.AppLogger
import java.util.concurrent.TimeUnit

object ManualGeofenceManager {

    lateinit var applicationContext :Context
    lateinit var manualGeofenceForegroundUpdateWorker: ManualGeofenceForegroundUpdateWorker

    /**
     * Set true on entering the foreground and false on a received location or on entering the
     * background. This makes the updater start at most once per foreground entry.
     */
    private var waitForNextLocation = false

    @Synchronized
    @Subscribe
    fun onLocationReceivedEvent(locationEvent: LocationReceivedEvent) {
        // Example: a foreground event sets the flag, and the first location then starts the
        // updater. Later locations find the flag false and do nothing.
        if (waitForNextLocation) {
            AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "Got location with waitForNextLocation= true we will start the foreground manual geofence updater")
            startManualGeofenceForegroundUpdateWorker()
            AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "waitForNextLocation = false")
            waitForNextLocation = false
        }
    }

    @Synchronized
    @Subscribe
    fun onAppEnteredForeground(appEnteredForegroundEvent: AppEnteredForegroundEvent) {
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "onAppEnteredForeground()")
        switchToForegroundMode()
    }

    fun switchToForegroundMode() {
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "switchToForegroundMode()")
        stopManualGeofenceBackgroundUpdateWorker()
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "waitForNextLocation = true")
        waitForNextLocation = true
    }

    @Synchronized
    @Subscribe
    fun onAppEnteredBackground(appEnteredBackgroundEvent: AppEnteredBackgroundEvent) {
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "onAppEnteredBackground()")
        switchToBackgroundMode()
    }

    /**
     * The flag is cleared before the updater stops. A location handled after this switch therefore
     * cannot restart the foreground updater.
     */
    private fun switchToBackgroundMode() {
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "switchToBackgroundMode()")
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "waitForNextLocation = false")
        waitForNextLocation = false

        stopManualGeofenceForegroundUpdateWorker()
        startManualGeofenceBackgroundUpdateWorker()
    }

    private fun stopManualGeofenceForegroundUpdateWorker() {
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "stopManualGeofenceForegroundUpdateWorker()")
        manualGeofenceForegroundUpdateWorker.stop()
    }

    private fun startManualGeofenceForegroundUpdateWorker() {
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "startManualGeofenceForegroundUpdateWorker()")
        manualGeofenceForegroundUpdateWorker.start()
    }

    private fun stopManualGeofenceBackgroundUpdateWorker() {
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "stopManualGeofenceBackgroundUpdateWorker()")
        // Uses the same unique name as the enqueue call below, so this cancels that job.
        WorkManager.getInstance(applicationContext).cancelUniqueWork("MANUAL_GEOFENCES_UPDATE_WORK_MANAGER_ID")
    }

    private fun startManualGeofenceBackgroundUpdateWorker() {
        AppLogger.log(false, "manualGeofences", "manualGeofencesLog", "startManualGeofenceBackgroundUpdateWorker()")

        // constraints that require a connected network
        val constrains = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        // The interval and the initial delay share one config field. A missing config or null
        // field gives 15 minutes for both.
        val manualAlertUpdateWorkRequest =
            PeriodicWorkRequest.Builder(
                ManualGeofenceBackgroundUpdateWorker::class.java,
                (ConfigRepository.instance.get() as ConfigEntity?)?.manualGeofencesUpdateRateBackgroundMinutes?.toLong() ?: 15L,
                TimeUnit.MINUTES
            )
                .setInitialDelay(
                    (ConfigRepository.instance.get() as ConfigEntity?)?.manualGeofencesUpdateRateBackgroundMinutes?.toLong() ?: 15L,
                    TimeUnit.MINUTES
                )
                .setConstraints(constrains)
                .build()

        // REPLACE cancels any job with this name and starts a new schedule, so each background
        // entry restarts the initial delay. WorkManager raises periodic intervals below 15 minutes
        // to 15.
        WorkManager.getInstance(applicationContext)
            .enqueueUniquePeriodicWork(
                "MANUAL_GEOFENCES_UPDATE_WORK_MANAGER_ID",
                ExistingPeriodicWorkPolicy.REPLACE,
                manualAlertUpdateWorkRequest
            )

        // Logs the rate read again from the config, with the same 15-minute fallback used for the
        // request.
        AppLogger.log(
            false,
            "manualGeofences",
            "manualGeofencesLog",
            "reschedule Manual Alert WorkManager to run every " +
                    "${(ConfigRepository.instance.get() as ConfigEntity?)?.manualGeofencesUpdateRateBackgroundMinutes ?: 15} \n " )
    }
}
