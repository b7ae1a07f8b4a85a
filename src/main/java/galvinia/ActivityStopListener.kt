/*
 * Success handler for stopping detection: logs to the location log, then runs the supplied
 * callback.
 */
package galvinia

import app.logging.AppLogger

class ActivityStopListener(private val callback: () -> Unit) : (Void?) -> Unit {

    override fun invoke(result: Void?) {
        AppLogger.log(false,"location","locationLog","VehicleBasedActivityDetectionEngine  stop() ->Success")
        callback()
    }
}
