package parking

/** Posted sticky once the parkings' states can be read. */
class ParkingDataSourceAvailableEvent

/** Posted each time the parkings' states change. */
class ParkingDataSourceUpdatedEvent
