/*
 * Runs as a WorkManager job that logs its start, triggers the automatic geofence update, and
 * reports its outcome.
 */
package com.zendanex.itraffic.alerts

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.events.parsers.GeofenceUpdater
import app.logging.AppLogger

/**
 * A class for updating the automatic geofences in the background
 */
class AutomaticGeofenceBackgroundUpdateWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        // Records each run in the automaticGeofences log before updating.
        AppLogger.log(
            false,
            "automaticGeofences",
            "automaticGeofencesLog",
            "AutomaticGeofenceBackgroundUpdateWorker=>doWork()"
        )
        // A false update result becomes failure, which WorkManager does not retry.
        return if (GeofenceUpdater.updateAutomaticGeofences()) Result.success() else Result.failure()
    }
}
