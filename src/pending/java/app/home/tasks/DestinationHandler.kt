package app.home.tasks

import a1.b_2
import androidx.compose.ui.input.pointer.n_2
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.msgcommons.entity.Destination2
import com.zendanex.msgcommons.entity.DestinationType
import kotlin.jvm.internal.G_2
import s0.c_2

/**
 * Kind 0 behaves like DestinationSelectHandler without the special POI tracking, and returns Unit.
 */
class DestinationHandler(private val kind: Int, private val owner: Any) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        when (kind)
        {
            0 ->
            {
                val destination = p1 as Destination2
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
                return Unit
            }
            1 ->
            {
                p1 as b_2
                @Suppress("UNCHECKED_CAST")
                val value = ((owner as () -> Any?)() as c_2).a
                return c_2(value)
            }
            else ->
            {
                val event = p1 as n_2
                val other = owner as G_2

                // The first event with q set is kept, and it is replaced only by events that have
                // both p and q set; true is returned in every case.
                if (other.a == null && event.q)
                {
                    other.a = event
                }
                else if (other.a != null && event.p && event.q)
                {
                    other.a = event
                }

                return true
            }
        }
    }
}
