/*
 * Asks the API to subscribe this device to one attraction, and discards the response and any
 * thrown exception.
 */
package app.personalization2

import app.util.AppUtils

internal class SubscribeAttractionJob(private val model: PersonalizationModel, private val attractionId: Int) {
  suspend operator fun invoke() {
    try {
      // execute() blocks, so this must be invoked off the main thread.
      model.api.getService().subscribeAttraction(PersonalizationModel.getLanguageParam(), AppUtils.getDeviceId("TM"), attractionId).execute()
    } catch (e: Exception) {
      // request failures are ignored
    }
  }
}
