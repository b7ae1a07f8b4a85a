/*
 * Looks up each personalized event id in the repository and hands onLoaded the attractions found,
 * in the ids' order. Ids without an attraction are dropped, and no personalization gives an empty
 * list.
 */
package filters

import app.personalization.Attraction
import app.personalization2.AttractionRepository
import app.personalization2.PersonalizedAttractionsHolder
import datasource.AttractionDataSource

/**
 * The events picked for the user, in the server's order.
 */
class TopEventsFilter : AttractionDataSource {
    override fun load(onLoaded: (List<Attraction>) -> Unit) {
        val ids = PersonalizedAttractionsHolder.getPersonalizedAttractions()?.eventsIds ?: emptyList()
        onLoaded(ids.mapNotNull(AttractionRepository::getAttraction))
    }
}
