package app.androidauto.model

/** The phone answers a bookmarks request. */
class BookmarksSentEvent(val state: AndroidAutoBookmarksState)
