package app.events

/**
 * Posted on the event bus once the events shown on a map have finished loading.
 */
class FinishedLoadingEventsEvent
