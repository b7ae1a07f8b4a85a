package app.personalization.ui.models

import app.personalization.Attraction
import app.personalization2.AttractionRepository
import app.personalization2.PersonalizedAttractionsHolder
import datasource.AttractionDataSource

/**
 * The top attractions (places) picked for the user, in the server's order.
 */
class AttractionDescriptorSource : AttractionDataSource {
    override fun load(onLoaded: (List<Attraction>) -> Unit) {
        val ids = PersonalizedAttractionsHolder.getPersonalizedAttractions()?.placesIds ?: emptyList()
        onLoaded(ids.mapNotNull(AttractionRepository::getAttraction))
    }
}
