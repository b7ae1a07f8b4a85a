package alerts

import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.config2.ConfigRepository
import app.events.parsers.GeofenceUpdater
import scheduler.PeriodicWorker

/**
 * Updates the automatic geofences periodically while the app is in the foreground.
 */
class AutomaticGeofenceForegroundUpdateWorker : PeriodicWorker() {

    override fun doWork(): Boolean = GeofenceUpdater.updateAutomaticGeofences()

    override fun getIntervalMillis(): Long =
        ((ConfigRepository.instance.get() as ConfigEntity?)?.automaticGeofencesUpdateRateForegroundMinutes?.toLong() ?: 15L) * 60 * 1000
}
