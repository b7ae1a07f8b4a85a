package app.imagekeys

import app.imagerequest.SettingsFetcher

/**
 * Builds the memory-cache key of an image request's data.
 */
interface Keyer {
    fun buildKey(data: Any, fetcher: SettingsFetcher): String
}
