package app.map.model2

/** Posted when the speed cameras have been refreshed. */
class SeldaBexUpdatedEvent
