package selnotia

/** Posted (sticky) once the special-POI summaries are first loaded. */
class DraleLiaDataSourceAvailableEvent

/** Posted when stored special-POI summaries are replaced by newer ones. */
class DraleLiaDataSourceUpdatedEvent
