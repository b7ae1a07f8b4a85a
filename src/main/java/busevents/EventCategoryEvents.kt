package busevents

/** Posted (sticky) when the stored event categories are first loaded. */
class EventCategoryCache

/** Posted when new event categories have been stored. */
class EventCategoriesUpdatedEvent

/** Posted when the event categories change for another reason than an update. */
class EventCategoriesChangedEvent
