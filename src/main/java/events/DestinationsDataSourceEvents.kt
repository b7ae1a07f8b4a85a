package events

/** Posted sticky by DestinationsStore when the searchable destinations are first loaded. */
class DestinationsDataSourceAvailableEvent

/** Posted by DestinationsStore each later time the destinations are replaced. */
class DestinationsDataSourceUpdatedEvent
