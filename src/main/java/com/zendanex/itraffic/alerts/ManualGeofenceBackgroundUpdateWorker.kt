/*
 * Runs as a WorkManager job that logs its start, has a new ManualAlertHandler update the manual
 * alert geofences, and reports its outcome.
 */
package com.zendanex.itraffic.alerts

import alerts.ManualAlertHandler
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.logging.AppLogger

/**
 * A class for updating the manual geofences in the background
 */
class ManualGeofenceBackgroundUpdateWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        // Records each run in the manualGeofences log first.
        AppLogger.log(
            false,
            "manualGeofences",
            "manualGeofencesLog",
            "ManualGeofenceBackgroundUpdateWorker=>doWork()"
        )
        // A fresh handler is built per run; false yields failure.
        return if (ManualAlertHandler().updateManualAlertGeofences())
            Result.success()
        else
            Result.failure()
    }
}
