/*
 * Success handler for starting vehicle activity detection: logs success to the location and
 * activity logs, ignores the Void result, then runs the supplied callback.
 */
package galvinia

import app.logging.AppLogger

class ActivityStartListener(private val callback: () -> Unit) : (Void?) -> Unit {

    override fun invoke(result: Void?) {
        AppLogger.log(false,"location","locationLog", "VehicleBasedActivityDetectionEngine  start() ->Success")
        AppLogger.log(true,"activity","activityLog", "VehicleBasedActivityDetectionEngine start() ->Success")
        callback.invoke()
    }
}
