/*
 * Adapts a one-argument callback into destination selection on the home fragment. INFO
 * destinations are routed through selectDestination with 6, and all others are assigned to
 * locatable and shown directly.
 */
package app.home.tasks

import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType

/**
 * Kind 0 behaves like DestinationSelectHandler without the special POI tracking; every kind returns
 * Unit, and other kinds do nothing.
 */
class DestinationHandler(private val kind: Int, private val owner: Any) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        when (kind)
        {
            0 ->
            {
                // p1 must be a non-null Destination, or the cast throws.
                val destination = p1 as Destination
                if (destination.destinationType == DestinationType.INFO)
                {
                    HomeFragment.selectDestination(owner as HomeFragment, destination, 6)
                }
                else
                {
                    val fragment = owner as HomeFragment
                    fragment.locatable = destination
                    fragment.showSelectedDestination(true)
                }
                // Unit is returned explicitly because the function type declares Any? as its
                // result.
                return Unit
            }
            else -> return Unit
        }
    }
}
