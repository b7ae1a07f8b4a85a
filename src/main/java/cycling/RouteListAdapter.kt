/*
 * Binds a list of MidpointCycling entries to cards, one card per position. The title shows the
 * distance from the user, the detail shows the name chosen by locale, and the subtitle shows the
 * formatted route length inside a string resource. Each card's click wraps the supplied callback
 * and the item in a MultiActionClickListener.
 */
package cycling

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCardBindingBase
import com.zendanex.itraffic.R
import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.utils.NavigationUtils
import app.twentyfour.MultiActionClickListener
import app.snackbar2.CountFormatter

class RouteListAdapter(
    private val items: List<MidpointCycling>,
    private val onItemClick: (MidpointCycling) -> Unit
) : RecyclerView.Adapter<RouteListAdapter.RouteViewHolder>() {

    class RouteViewHolder(val binding: ItemCardBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * This adapter has no method that changes items, so the count is the size of the list given at
     * construction.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        val binding = ItemCardBindingBase.inflate(
            LayoutInflater.from(parent.context)
        )
        return RouteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // Position parity picks the divider color. Positions 0, 2 and 4 use divider_even, and
            // positions 1, 3 and 5 use divider_odd.
            val even = position % 2 == 0
            val clickListener = onItemClick
            val context = root.context


            detailView.text = NavigationUtils.pickByLocale(item.nameAr, item.nameEn)
            // The length in meters is formatted and then inserted into the sync_info string
            // resource.
            subtitleView.text = context.getString(
                R.string.sync_info,
                CountFormatter(
                    context,
                    item.lengthMeters,
                    false,
                    true,
                    false,
                    true,
                    false
                ).format2()
            )

            // Distance is computed at bind time, so it reflects the user's location when the card
            // was last bound. An unknown distance is shown as 0.
            titleView.text = CountFormatter(
                context,
                NavigationUtils.distanceToEntity(item.location)?.toInt() ?: 0,
                false,
                true,
                true,
                true,
                false
            ).format2()

            // Alternate divider colors
            if (even) {
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_even))
            } else {
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_odd))
            }

            // Click
            cardView.setOnClickListener(
                MultiActionClickListener(clickListener, 1, item)
            )
        }
    }
}
