/*
 * Opens a shared promotion on the home fragment. If the loaded list has a promotion with the same
 * id, a destination built from it is selected with 4; otherwise the original destination is
 * selected with 6.
 */
package app.home.tasks

import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.itraffic.promotions.entities.Promotion
import com.zendanex.itraffic.utils.DestinationFactories
import com.zendanex.msgcommons.entity.Destination

class PromotionShareTask(private val promotions: List<Promotion>?, private val fragment: HomeFragment, private val destination: Destination, private val promotion: Promotion) : Runnable
{
    override fun run()
    {
        val found = promotions?.firstOrNull { it.id == promotion.id }
        if (found != null)
        {
            // The distance comes from the original destination, not from the promotion.
            val distanceMeters = destination.distanceToTargetMeters
            HomeFragment.selectDestination(fragment, DestinationFactories.factory.fromPromotion(found, distanceMeters), 4)
        }
        else
        {
            HomeFragment.selectDestination(fragment, destination, 6)
        }
    }
}
