/*
 * Search result destinations with optional error text, defaulting to an empty list and null.
 */
package app.androidauto.model

data class AndroidAutoSearchResultsState(
    val results: List<AndroidAutoDestination> = ArrayList(),
    val error: String? = null,
)
