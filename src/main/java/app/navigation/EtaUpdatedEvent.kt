package app.navigation

/** Posted when the remaining time to the destination (seconds) has been recomputed. */
class EtaUpdatedEvent(val eta: Int)
