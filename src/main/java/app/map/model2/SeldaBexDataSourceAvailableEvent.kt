package app.map.model2

/** Posted sticky once the speed-camera data can be read. */
class SeldaBexDataSourceAvailableEvent
