package app.stores

/** Posted (sticky) when the crowd-report categories are first at hand. */
class CymeMexCategoriesAvailableEvent

/** Posted when stored crowd-report categories are replaced. */
class CymeMexCategoriesUpdatedEvent
