package app.alerts

import android.location.Location
import com.zendanex.itraffic.location.AndroidAutoForegroundService
import guard.ExecutionGuard
import location.LastLocationStore
import app.logging.AppLogger
import simulation.SimulatedRoute
import worker.WorkRunner

/**
 * onLocationChanged needs target to be an AndroidAutoForegroundService, and execute needs it to be
 * a WorkRunner. Any other type throws ClassCastException.
 */
class SimulatedLocationCallback(private val target: Any) : ExecutionGuard.GuardedTask {

    fun onLocationChanged(location: Location) {
        val androidAutoForegroundService = target as AndroidAutoForegroundService
        val s = "Android auto will report simulated value of " + SimulatedRoute.Formatter.describe(location)
        AppLogger.log(false,"androidAutoSim","androidAutoSimLog", s)

        // Saved before the service is notified, so the stored last location already holds this fix
        // when onNewLocation runs.
        LastLocationStore.getInstance().saveLocation(
            location,
            androidAutoForegroundService.applicationContext
        )
        androidAutoForegroundService.onNewLocation(location)
    }

    override fun execute(): Any? {
        (target as WorkRunner).task.perform()
        return null
    }
}
