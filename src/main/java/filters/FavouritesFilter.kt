/*
 * Hands onLoaded, at once, every attraction from the repository whose isAvailable is true, or an
 * empty list when the repository returns null.
 */
package filters

import app.personalization.Attraction
import app.personalization2.AttractionRepository
import datasource.AttractionDataSource

/**
 * The attractions the user subscribed to.
 */
class FavouritesFilter : AttractionDataSource {
    override fun load(onLoaded: (List<Attraction>) -> Unit) {
        onLoaded(AttractionRepository.getAllAttractions()?.filter { it.isAvailable } ?: emptyList())
    }
}
