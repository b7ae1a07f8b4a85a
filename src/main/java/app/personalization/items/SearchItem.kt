package app.personalization.items

import app.personalization.Attraction

/**
 * An attraction offered by the personalization search, with its distance in metres from the last
 * known location, or null when that is unknown.
 */
data class SearchItem(val attraction: Attraction, val distance: Int?)
