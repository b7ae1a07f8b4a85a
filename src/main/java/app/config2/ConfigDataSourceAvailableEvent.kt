package app.config2

/** Posted by ConfigRepository when the config becomes available. */
class ConfigDataSourceAvailableEvent
