package app.config2

import app.context.AppContextHolder
import app.store.AbstractStore
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity

class ConfigRepository(
    consumerAvailableEvent: ConfigDataSourceAvailableEvent,
    consumerUpdatedEvent: ConfigDataSourceUpdatedEvent,
    repository: ConfigStore
) : AbstractStore(consumerAvailableEvent, consumerUpdatedEvent, repository) {

    companion object {

        /**
         * Shared instance, built on first companion access. AppContextHolder.context is read at
         * that moment.
         */
        val instance = ConfigRepository(
            ConfigDataSourceAvailableEvent(),
            ConfigDataSourceUpdatedEvent(),
            ConfigStore(AppContextHolder.context, ConfigEntity::class.java))
    }
}
