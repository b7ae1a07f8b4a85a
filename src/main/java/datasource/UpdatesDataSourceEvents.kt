package datasource

/** Posted sticky by UpdatesStore when the updates list is first loaded. */
class UpdatesDataSourceAvailableEvent

/** Posted by UpdatesStore when a later save replaces the updates list. */
class UpdatesDataSourceUpdatedEvent
