package app.androidauto.model

/** The phone answers a recent searches request. */
class RecentSearchesSentEvent(val recentSearches: AndroidAutoRecentSearchesState)
