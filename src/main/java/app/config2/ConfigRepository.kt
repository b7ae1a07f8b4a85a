/*
 * Builds the ConfigEntity store by handing a ConfigStore and the available and updated events to
 * AbstractStore, and exposes one shared instance from the companion.
 */
package app.config2

import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.store.AbstractStore
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity

/**
 * Passes its three arguments straight to AbstractStore and adds no behaviour of its own.
 */
class ConfigRepository(
    consumerAvailableEvent: ConfigDataSourceAvailableEvent,
    consumerUpdatedEvent: ConfigDataSourceUpdatedEvent,
    repository: ConfigStore
) : AbstractStore<ConfigEntity>(consumerAvailableEvent, consumerUpdatedEvent, repository) {

    companion object {

        /**
         * Shared instance, built on first companion access. ConsumerItrafficApp.context is read at
         * that moment.
         */
        @JvmField
        val instance = ConfigRepository(
            ConfigDataSourceAvailableEvent(),
            ConfigDataSourceUpdatedEvent(),
            ConfigStore(ConsumerItrafficApp.context, ConfigEntity::class.java))
    }
}
