/*
 * Routes a tapped destination. INFO types go through HomeFragment.selectDestination, and every
 * other type becomes the fragment's locatable and is shown, with SPECIAL_POI taps reported to
 * AnalyticsTracker first.
 */
package app.home.tasks

import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType

/**
 * For kind 0 this handles a tapped destination for the home fragment; other kinds do
 * nothing.
 */
class DestinationSelectHandler(private val kind: Int, private val owner: Any) : (Any?) -> Unit
{
    override fun invoke(p1: Any?)
    {
        when (kind)
        {
            0 ->
            {
                // The cast throws if p1 is null or not a Destination.
                val destination = p1 as Destination
                // INFO destinations go through selectDestination with 6 instead of being shown
                // directly.
                if (destination.destinationType == DestinationType.INFO)
                {
                    HomeFragment.selectDestination(owner as HomeFragment, destination, 6)
                }
                else
                {
                    // Only SPECIAL_POI is tracked, using its id and localized name. Tracking
                    // happens before any fragment state changes.
                    if (destination.destinationType == DestinationType.SPECIAL_POI)
                    {
                        AnalyticsTracker.instance.trackMapPinDraleLia(destination.destinationId, destination.localizedName)
                    }

                    val fragment = owner as HomeFragment
                    fragment.locatable = destination
                    fragment.showSelectedDestination(true)
                }
            }
            else -> Unit
        }
    }
}
