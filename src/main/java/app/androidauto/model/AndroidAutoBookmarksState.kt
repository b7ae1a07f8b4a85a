/*
 * Pairs a bookmark destination list with optional error text, defaulting to empty.
 */
package app.androidauto.model

data class AndroidAutoBookmarksState(
    val bookmarks: List<AndroidAutoDestination> = ArrayList(),
    val error: String? = null,
)
