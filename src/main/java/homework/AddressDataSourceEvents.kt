package homework

/** Posted (sticky) once a home address is known, read from storage or first saved. */
class HomeAddressDataSourceAvailableEvent

/** Posted when a saved home address is replaced. */
class HomeAddressDataSourceUpdatedEvent

/** Posted (sticky) once a work address is known, read from storage or first saved. */
class WorkAddressDataSourceAvailableEvent

/** Posted when a saved work address is replaced. */
class WorkAddressDataSourceUpdatedEvent
