package app.bookmark

/**
 * Posted (sticky) once the bookmarks have been loaded for the first time.
 */
class BookmarkFieldAdapter
