package promotions

import android.text.format.DateUtils
import app.parking.DataManagerProvider
import app.sync2.DataChangeBatch
import app.sync2.DataChangeParser
import app.sync2.ParkingsRequest
import java.util.concurrent.ScheduledExecutorService
import scheduler.PeriodicWorker

/**
 * Keeps the parkings' states in [DataManagerProvider] current: asks itrafficserver/parkings for
 * the changes since the last successful sync (t, in seconds; 0 the first time).
 */
class ParkingSyncTask(executorService: ScheduledExecutorService) : PeriodicWorker(executorService) {

    override fun getIntervalMillis(): Long = DateUtils.MINUTE_IN_MILLIS

    override fun doWork(): Boolean {
        return try {
            val since = lastRunTime / 1000
            val request = ParkingsRequest(ParkingsRequest.defaultMethod, hashMapOf("t" to since.toString()))
            val batch = DataChangeParser().createEngine(request.execute()) as DataChangeBatch
            DataManagerProvider.getInstance().applyParkingChanges(batch.changes)
            true
        } catch (e: Exception) {
            false
        }
    }
}
