/*
 * Recent-search destinations plus optional error text; the defaults are empty and null.
 */
package app.androidauto.model

data class AndroidAutoRecentSearchesState(
    val recents: List<AndroidAutoDestination> = ArrayList(),
    val error: String? = null)
