/*
 * Turns one location's attraction ids into attractions and hands them to the callback before load
 * returns.
 */
package app.attractions

import app.personalization.Attraction
import app.personalization2.AttractionRepository
import app.personalization2.PersonalizedAttractionsHolder
import datasource.AttractionDataSource

/**
 * The attractions at one designated location (hotspot), in the server's order.
 */
class DesignatedLocationAttractionsArgs(private val locationId: Int) : AttractionDataSource {
    override fun load(onLoaded: (List<Attraction>) -> Unit) {
        // With no holder data, no matching location or no attraction list, this gives an empty
        // list, so onLoaded still runs once.
        val ids = PersonalizedAttractionsHolder.getPersonalizedAttractions()?.locations
            ?.firstOrNull { it.id == locationId }?.attractions ?: emptyList()
        // Ids for which the repository returns null are dropped; the rest keep their order.
        onLoaded(ids.mapNotNull(AttractionRepository::getAttraction))
    }
}
