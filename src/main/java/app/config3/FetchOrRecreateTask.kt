/*
 * Performs one of two unrelated actions chosen by kind and casts target to the type that action
 * needs, so a mismatched target makes run throw ClassCastException outside any catch. The fetch
 * path mirrors ContributeDescriptorFetchTask for navigation map settings, storing the result in
 * the remote map settings store and DescriptorRepository.remoteMapSettings and swallowing any
 * exception.
 */
package app.config3

import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import app.callbacks2.ErrorBody
import com.google.gson.Gson
import com.zendanex.msgcommons.exceptions.ServerException
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor

class FetchOrRecreateTask(
  private val kind: Int,
  private val target: Any
) : Runnable {

  // kind 0 refreshes the remote map settings; any other kind recreates the target activity
  override fun run() {
    if (kind != 0) {
      val activity = target as Activity
      // An activity that is already finishing is left alone.
      if (!activity.isFinishing) {
        // From API 28 the activity is recreated directly. Older versions go through
        // ActivityCompat.
        if (Build.VERSION.SDK_INT >= 28) {
          activity.recreate()
        } else {
          ActivityCompat.recreate(activity)
        }
      }
    } else {
      val task = target as DescriptorRefreshTask
      try {
        val response = task.descriptorHolder.getService().getNavigationMapSettings(task.deviceId).execute()
        if (response.isSuccessful) {
          val descriptor: MapSettingsDescriptor = response.body()!!
          DescriptorRepository.sources.remoteMapSettingsSource.set(descriptor)
          DescriptorRepository.remoteMapSettings = descriptor
        } else {
          val code = response.code()
          try {
            Gson().fromJson(
              response.errorBody()?.string(),
              ErrorBody::class.java
            )
          } catch (parseError: Exception) {
            // swallow
          }
          // Caught just below, so a failed fetch leaves the earlier remote map settings untouched.
          throw ServerException(code)
        }
      } catch (fetchError: Exception) {
        // swallow
      }
    }
  }

}
