/*
 * Sends the user's attributes to the API as an entity. When the request succeeds it runs the tags
 * operation and caches the entity, and in every case it reports the result on the main thread.
 */
package app.personalization2

import app.util.AppUtils
import personalization.operation.PersonalizationTagsOperation
import com.zendanex.itraffic.data.DataManager
import com.zendanex.itraffic.personalization.data.PersonalizationUserAttributesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SavePersonalizationAttributesJob(private val attributes: app.personalization.PersonalizationUserAttributes, private val model: PersonalizationModel, private val callback: (Boolean) -> Unit) {
  suspend operator fun invoke() {
    // The destructuring follows the component order of PersonalizationUserAttributes, so
    // reordering its properties would silently shift values into the wrong fields.
    val (name, hasTickets, matchesIds, teamsIds, interestsIds, preferredTransportationMode) = attributes
    val toUserAttributesEntity = PersonalizationUserAttributesEntity(
      name,
      hasTickets,
      matchesIds,
      teamsIds,
      interestsIds,
      preferredTransportationMode
    )
    // A thrown exception or a non-2xx response counts as failure.
    val success =
        try {
          // execute() blocks the current thread, and invoke does not switch dispatchers, so
          // callers must run it off the main thread.
          model.api.getService().updateUserAttributes(PersonalizationModel.getLanguageParam(), AppUtils.getDeviceId("TM"), toUserAttributesEntity).execute()
            .isSuccessful
        } catch (e: Exception) {
          false
        }
    if (success) {
      // The tags operation runs and the local cache is written only after the server accepts the
      // attributes.
      PersonalizationTagsOperation(DataManager.scheduler).doWork()
      UserAttributesCache.getInstance().save(toUserAttributesEntity)
    }
    withContext(Dispatchers.Main) {
      // Invoked on both success and failure.
      callback(success)
    }
  }
}
