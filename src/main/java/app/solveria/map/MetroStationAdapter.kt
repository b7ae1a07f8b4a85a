/*
 * Binds a list of MetroStationContainer items to card views, showing station name, line name and a
 * formatted distance, and colors a divider by the station's metro line. Taps on a card pass that
 * item to the onItemClick callback.
 */
package app.solveria.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCardBinding
import app.snackbar2.CountFormatter
import com.zendanex.itraffic.solveria.entities.MetroStationContainer
import com.zendanex.itraffic.solveria.entities.MetroStationLine

class MetroStationAdapter(
    private val items: List<MetroStationContainer>,
    private val onItemClick: (MetroStationContainer) -> Unit
) : RecyclerView.Adapter<MetroStationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder) {
            binding.run {
                val context = root.context
                detailView.text = item.station.stationName
                subtitleView.text = item.station.lineName
                // Distance is truncated to Int before formatting, e.g. 249.9 becomes 249.
                titleView.text = CountFormatter(
                    context,
                    item.distance.toInt(),
                    false,
                    true,
                    true,
                    true,
                    false
                ).format2()
                // Unknown line names fall back to gray
                val station =
                    MetroStationLine.values().firstOrNull { it.lineName == item.station.line }
                        ?: MetroStationLine.GRAY
                // The line lookup matches MetroStationLine.lineName against the station's line
                // field, not its lineName; colorId is resolved as a color resource in the view's
                // context.
                val color = ContextCompat.getColor(context, station.colorId)
                divider.setBackgroundColor(color)
                // The listener is set again on every bind so a recycled holder reports the item
                // now at its position.
                cardView.setOnClickListener { onItemClick(item) }
            }
        }
    }

    /**
     * items is read directly, so if the list passed in changes, the adapter must be notified to
     * stay in sync.
     */
    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)
}
