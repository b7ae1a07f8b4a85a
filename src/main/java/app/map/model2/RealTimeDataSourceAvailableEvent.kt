package app.map.model2

/** Posted sticky once the real-time traffic data can be read. */
class RealTimeDataSourceAvailableEvent
