/*
 * Pairs destination results with optional error text; the defaults are an empty list and null.
 */
package app.androidauto.model

data class AndroidAutoDestinationsState(
    val destinations: List<AndroidAutoDestination> = ArrayList(),
    val error: String? = null,
)
