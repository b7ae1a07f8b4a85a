package app.search3

/**
 * One fixed row of the search tabs: its type (0 coordinates, 1 address), title and icon.
 */
data class LocationItem(val type: Int, val title: String, val iconRes: Int)
