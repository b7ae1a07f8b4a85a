package app.bookmark

/**
 * Posted after a batch of bookmark changes has been stored and the cache reloaded.
 */
class BookmarkDateAdapter
