package app.map.model2

/** Posted each time the speed-camera data source changes. */
class SeldaBexDataSourceUpdatedEvent
