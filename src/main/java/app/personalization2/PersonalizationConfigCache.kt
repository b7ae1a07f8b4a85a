/*
 * Holds the personalization config in an AbstractStore that is built once as a shared instance.
 * The instance is wired to its available and updated events and to a persistor bound to the app
 * context.
 */
package app.personalization2

import app.persistence.RepositoryProvider
import app.store.AbstractStore
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.personalization.data.PersonalizationConfigEntity

class PersonalizationConfigCache(
    loader: Any,
    descriptorSource: Any,
    provider: RepositoryProvider<PersonalizationConfigEntity>
) : AbstractStore<PersonalizationConfigEntity>(loader, descriptorSource, provider) {

    companion object {
        /**
         * Built when the companion is first accessed, which requires the app context to exist by
         * then; getInstance returns this same object to Java callers.
         */
        @JvmField
        val instance: PersonalizationConfigCache =
            PersonalizationConfigCache(
                PersonalizationConfigDataSourceAvailableEvent(),
                PersonalizationConfigDataSourceUpdatedEvent(),
                ConfigPersistor(
                    ConsumerItrafficApp.getContext(),
                    PersonalizationConfigEntity::class.java
                )
            )

        @JvmStatic
        fun getInstance() = instance
    }
}
