package alerts

import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.config2.ConfigRepository
import scheduler.PeriodicWorker

/**
 * Updates the manual geofences periodically while the app is in the foreground.
 */
class ManualGeofenceForegroundUpdateWorker : PeriodicWorker() {

    override fun doWork(): Boolean = ManualAlertHandler().updateManualAlertGeofences()

    override fun getIntervalMillis(): Long =
        ((ConfigRepository.instance.get() as ConfigEntity?)?.manualGeofencesUpdateRateForegroundMinutes?.toLong() ?: 15L) * 60 * 1000
}
