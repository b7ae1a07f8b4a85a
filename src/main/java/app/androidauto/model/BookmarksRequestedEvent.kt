package app.androidauto.model

/** The car asks the phone for the bookmarks. */
class BookmarksRequestedEvent
