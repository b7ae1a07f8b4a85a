/*
 * Resolves one personalized category's attraction ids through the attraction repository and passes
 * the resulting attractions to the callback at once.
 */
package app.personalization

import app.personalization2.AttractionRepository
import app.personalization2.PersonalizedAttractionsHolder
import datasource.AttractionDataSource

/**
 * The attractions of one personalized category, in the server's order.
 */
class CategoryFilter(private val categoryId: Int) : AttractionDataSource {
    override fun load(onLoaded: (List<Attraction>) -> Unit) {
        val ids = PersonalizedAttractionsHolder.getPersonalizedAttractions()?.categories
            ?.firstOrNull { it.id == categoryId }?.attractions ?: emptyList()
        // Ids the repository cannot resolve are dropped.
        onLoaded(ids.mapNotNull(AttractionRepository::getAttraction))
    }
}
