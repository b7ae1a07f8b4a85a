/*
 * Downloads the contribute descriptor for the task's device id and, on success, saves it in the
 * contribute store and sets it as the in-memory DescriptorRepository value. Any exception,
 * including a non-success response, is swallowed, leaving both earlier values in place.
 */
package app.config3

import app.callbacks2.ErrorBody
import com.google.gson.Gson
import com.zendanex.itraffic.config.ContributeDescriptor
import com.zendanex.msgcommons.exceptions.ServerException

class ContributeDescriptorFetchTask(
  private val field: DescriptorRefreshTask
) : Runnable {

  override fun run() {
    try {
      val response = field.descriptorHolder.getService().getContributeInfo(field.deviceId).execute()
      if (response.isSuccessful) {
        // A successful response with no body throws here and is swallowed by the outer catch.
        val newDescriptorInstance: ContributeDescriptor = response.body()!!
        DescriptorRepository.sources.contributeSource.set(newDescriptorInstance)
        DescriptorRepository.contributeDescriptor = newDescriptorInstance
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
        throw ServerException(code)
      }
    } catch (fetchError: Exception) {
      // swallow
    }
  }

}
