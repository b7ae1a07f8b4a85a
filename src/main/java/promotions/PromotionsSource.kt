package promotions

import promotiondata.PromotionsService

/**
 * Loads the featured promotions during the start-up prefetch.
 */
object PromotionsSource {
    /**
     * True when the promotions were fetched and stored; a failed request leaves the stored ones.
     */
    @JvmStatic
    fun load(): Boolean = try {
        PromotionsService(null).fetch()
        true
    } catch (e: Exception) {
        false
    }
}
