package app.sync3

/** Posted (sticky) by BookmarkDestinationsHolder when the favourite destinations are first set. */
class BookmarkDestinationsAvailableEvent

/** Posted by BookmarkDestinationsHolder each later time the favourite destinations are replaced. */
class BookmarkDestinationsUpdatedEvent
