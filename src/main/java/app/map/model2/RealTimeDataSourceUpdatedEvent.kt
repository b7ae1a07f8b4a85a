package app.map.model2

/** Posted each time the real-time traffic data changes. */
class RealTimeDataSourceUpdatedEvent
