package configuration

import com.zendanex.msgproxyserver.configuration.entity.ConfigurationUpdate

/** Posted when the server configuration changes; dataSource says which parts changed. */
class ConfigurationDataSourceUpdatedEvent(val dataSource: ConfigurationUpdate)
