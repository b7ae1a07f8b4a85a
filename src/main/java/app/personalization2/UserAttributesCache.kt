/*
 * Holds the user's personalization attributes in an AbstractStore built once as a shared instance.
 * The instance is wired to its available and updated events and to a persistor bound to the app
 * context.
 */
package app.personalization2

import app.persistence.RepositoryProvider
import app.store.AbstractStore
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.personalization.data.PersonalizationUserAttributesEntity

class UserAttributesCache(
    availableEvent: Any,
    componentModel: Any,
    provider: RepositoryProvider<PersonalizationUserAttributesEntity>
) :
    AbstractStore<PersonalizationUserAttributesEntity>(availableEvent, componentModel, provider) {
    companion object {
        /**
         * Created when the companion is first accessed, so the app context must be ready by then;
         * getInstance hands the same object to Java callers.
         */
        @JvmField
        val instance =
            UserAttributesCache(
                UserAttributesDataSourceAvailableEvent(), UserAttributesDataSourceUpdatedEvent(), UserAttributesPersistor(
                    ConsumerItrafficApp.getContext(), PersonalizationUserAttributesEntity::class.java
                )
            )

        @JvmStatic
        fun getInstance() = instance
    }
}
