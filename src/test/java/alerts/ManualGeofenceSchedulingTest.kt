/*
 * Checks that a background event schedules periodic work under one unique name and that a
 * foreground event cancels that same work. The test builds WorkManager on a single-thread
 * executor, gives ManualGeofenceManager the application context and a worker before sending any
 * event, then reads the states and the repeat interval of the unique work.
 */
package alerts

import androidx.work.Configuration
import app.config2.ConfigRepository
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import events.AppEnteredBackgroundEvent
import events.AppEnteredForegroundEvent
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManualGeofenceSchedulingTest {

    private val name = "MANUAL_GEOFENCES_UPDATE_WORK_MANAGER_ID"

    private fun states(workManager: WorkManager) =
        workManager.getWorkInfosForUniqueWork(name).get().map { it.state }

    @Test
    fun backgroundSchedulesPeriodicUpdateAndForegroundCancelsIt() {
        val context = RuntimeEnvironment.getApplication()
        val executor = Executors.newSingleThreadExecutor()
        // WorkManager is initialised with this configuration before getInstance, so the instance
        // fetched next uses the single executor.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build())
        val workManager = WorkManager.getInstance(context)
        ManualGeofenceManager.applicationContext = context
        ManualGeofenceManager.manualGeofenceForegroundUpdateWorker = ManualGeofenceForegroundUpdateWorker()

        ManualGeofenceManager.onAppEnteredBackground(AppEnteredBackgroundEvent())
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states(workManager))
        // The previous assertion showed exactly one record, so index 0 is the scheduled request,
        // and its periodicityInfo holds the repeat interval of that periodic work.
        val period = workManager.getWorkInfosForUniqueWork(name).get()[0].periodicityInfo!!.repeatIntervalMillis
        // The configured background rate, 15 minutes when no config is held.
        val minutes = (ConfigRepository.instance.get() as ConfigEntity?)?.manualGeofencesUpdateRateBackgroundMinutes?.toLong() ?: 15L
        assertEquals(minutes * 60 * 1000, period)

        ManualGeofenceManager.onAppEnteredForeground(AppEnteredForegroundEvent())
        // The cancelled record is still listed under the unique name, so the list keeps one entry,
        // now in the CANCELLED state.
        assertEquals(listOf(WorkInfo.State.CANCELLED), states(workManager))
    }
}
