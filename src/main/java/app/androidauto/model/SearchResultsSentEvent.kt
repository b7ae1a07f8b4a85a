package app.androidauto.model

/** The phone answers a search (TextMessage) with results or an error. */
class SearchResultsSentEvent(val state: AndroidAutoSearchResultsState)
