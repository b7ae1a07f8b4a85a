package filters

import app.personalization.Attraction
import app.personalization2.AttractionRepository
import app.personalization2.PersonalizedAttractionsHolder
import datasource.AttractionDataSource

/**
 * The featured attractions picked for the user, in the server's order.
 */
class FeaturedFilter : AttractionDataSource {
    override fun load(onLoaded: (List<Attraction>) -> Unit) {
        val ids = PersonalizedAttractionsHolder.getPersonalizedAttractions()?.featuredIds ?: emptyList()
        onLoaded(ids.mapNotNull(AttractionRepository::getAttraction))
    }
}
