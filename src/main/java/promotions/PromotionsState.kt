package promotions

import com.zendanex.itraffic.promotions.entities.Promotion

/**
 * The featured promotions shown on the map, as last fetched.
 */
class PromotionsState(val promotions: List<Promotion>?)
