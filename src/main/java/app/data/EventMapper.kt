package app.data

/** Posted by the event store each time the events change (its update event). */
class EventMapper
