/*
 * In the key worker branch, a map key refresh and a precaution data refresh run one after the
 * other, each with its own catch. A new cycle is scheduled after both, even when either one fails
 * with an exception. Both network calls run synchronously through execute, so the calling thread
 * blocks until each one answers.
 */
package app.map.ui

import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.map.CameraAnimationConfig
import app.map.MapFragment
import app.map.keys.KeysRetriever
import precaution.PrecautionPrefs
import app.logging.AppLogger
import app.util.AppUtils
import com.zendanex.itraffic.msgmaps.map.Security.PrecautionResult
import com.zendanex.itraffic.msgmaps.map.Security.Result
import com.zendanex.itraffic.ui.activities.SearchResultsActivity

/**
 * taskId selects the job: 0 refits the map camera, 1 does nothing, and any other value runs one map
 * key worker cycle.
 */
class MultiTaskRunnable(private val taskId: Int, private val activity: Any) : Runnable {

	override fun run() {
		when (taskId) {
			0 -> {
				val resultsActivity = activity as SearchResultsActivity
				val fragment =
					resultsActivity
						.getSupportFragmentManager()
						.findFragmentByTag(resultsActivity.mapFragmentTag) as MapFragment?
				if (fragment != null) {
					// Fits the camera to the search locations with CameraAnimationConfig(500L).
					// Nothing happens if the map fragment has not been added yet.
					fragment.applyCameraUpdate(
						resultsActivity.searchLocations,
						CameraAnimationConfig(500L)
					)
				}
			}
			// Kind 1 was a library step (a minified class nothing in the app creates); nothing runs for it.
			1 -> {
			}
			else -> {
				val mapKeyWorker = activity as KeysRetriever

				AppLogger.log(false, "mapKey", "mapKeyLog", "work() will start to do the actual work!")
				AppLogger.log(false, "mapKey", "mapKeyLog", "updateKey()")
				try {
					// Reset to false only on the path where a non-null body casts to Result. A
					// failed response, a null body, a failed cast or an exception leaves it true.
					mapKeyWorker.isUpdatingKey = true
					val geoKeyService = mapKeyWorker.geoKeyService
					val compositeMacAndDeviceId: String = AppUtils.getDeviceId("TM")
					// The key request id is the device id from getDeviceId with the WGS prefix in
					// front.
					val msisdnTmPair = "WGS$compositeMacAndDeviceId"

					val response = geoKeyService.getGeoKey(msisdnTmPair).execute()
					if (response.isSuccessful) {
						val body = response.body()
						if (body != null) {
							try {
								AppLogger.log(false, "mapKey", "mapKeyLog", "updateKey() success")
								val generalResponse: Result = body as Result

								AppLogger.log(false, "mapKey", "mapKeyLog", "updateKey() result have value of ${generalResponse.result}")
								//write the new key and status for future use.
								mapKeyWorker.isUpdatingKey = false
								mapKeyWorker.storeKey(generalResponse.result)
							} catch (e: Exception) {
								AppLogger.log(false, "mapKey", "mapKeyLog", "updateKey() Unable to get  Geo key because of ${e.message}")
							}
						}
					}
				}catch (e: Exception) {
					AppLogger.log(false, "mapKey", "mapKeyLog", "updateKey() Unable to get  Geo key because of ${e.message}")
				}

				val context = mapKeyWorker.context
				try {
					val appVersion: String = AppUtils.getApplicationVersion(ConsumerItrafficApp.appContext)
					// Sends the app version together with the container version last saved under
					// precaution_container_version.
					val result = mapKeyWorker.precautionService.getPrecautions(appVersion,
						PrecautionPrefs.getInstance(context).getString("precaution_container_version")).execute()

					if (result.isSuccessful) {
						val precautionResult = result.body() as PrecautionResult?
						if (precautionResult != null) {
							PrecautionPrefs.getInstance(context).save(precautionResult)
						}
					}
				} catch (ex: Exception) {
					AppLogger.log(false, "mapKey", "mapKeyLog", "updatePrecautionaryData() Unable to connect to Precautionary service ${ex.message}")
				}

				AppLogger.log(false, "mapKey", "mapKeyLog", "work() finished!")

				// Any pending cycle is cancelled before the next one is scheduled. The pair runs
				// under the worker's monitor, so two runners finishing together cannot interleave
				// the calls.
				synchronized(mapKeyWorker) {
					AppLogger.log(false, "mapKey", "mapKeyLog", "rescheduleNextWorkCycle()")

					mapKeyWorker.cancelPendingWork()
					mapKeyWorker.scheduleNextWork()
				}
			}
		}
	}

}
