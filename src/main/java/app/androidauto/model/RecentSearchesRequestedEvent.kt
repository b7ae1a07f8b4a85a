package app.androidauto.model

/** The car asks the phone for its recent searches. */
class RecentSearchesRequestedEvent
