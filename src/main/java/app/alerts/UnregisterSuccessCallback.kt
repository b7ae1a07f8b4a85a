/*
 * Success lambda for an unregister task: logs the success, then calls
 * ActivityDetectionManager.startEngineIfApplicable to start again if eligible.
 */
package app.alerts

import app.logging.AppLogger

object UnregisterSuccessCallback {
    val instance =
        { _: Void? ->
            AppLogger.log(false, "location", "locationLog",
                "WainActivityDetectionManager Migrating out of ActivityRecognition success to unregister")
            ActivityDetectionManager.startEngineIfApplicable()
        }
}
