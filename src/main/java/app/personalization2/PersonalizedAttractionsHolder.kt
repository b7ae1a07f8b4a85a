/*
 * Holds one shared PersonalizationPersistor for personalized-attractions data, built with an
 * available event, an updated event and a persistor over the app context. It also maps the stored
 * entity into the domain container that PersonalizationModel reads.
 */
package app.personalization2

import app.personalization.PersonalizedAttractionsContainer
import app.personalization.mapping.PersonalizationMappers
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.personalization.data.PersonalizedAttractionsContainerEntity

internal class PersonalizedAttractionsHolder {

  companion object {

    /**
     * Created once, the first time the companion is used, and it needs the application context to
     * be available by then.
     */
    val personalizedStore = PersonalizationPersistor(
      PersonalizedAttractionsDataSourceAvailableEvent(),
      PersonalizedAttractionsDataSourceUpdatedEvent(),
      PersonalizedAttractionsPersistor(ConsumerItrafficApp.getContext(), PersonalizedAttractionsContainerEntity::class.java)
    )

    fun getPersonalizedAttractions(): PersonalizedAttractionsContainer? {
      // The cast lets a stored null pass through, but a stored value of any other type throws
      // ClassCastException.
      val personalizedAttractions = PersonalizationMappers.containerMapper.mapNullable(personalizedStore.get() as PersonalizedAttractionsContainerEntity?)
      return personalizedAttractions
    }
  }
}
