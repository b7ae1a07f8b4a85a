package app.data

/** Posted sticky by the event store once the events can be read (its load event). */
class EventCache
