package app.map.model2

/** Posted when the real-time traffic data has grown too old to show. */
class RealTimeDataOutDatedEvent
