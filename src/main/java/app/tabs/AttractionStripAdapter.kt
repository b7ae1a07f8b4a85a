/*
 * Shows attractions as a strip in a RecyclerView. Each item inflates item_attraction_strip through
 * data binding. On bind, the item's attractionCell binding, its attraction and a new
 * AttractionStripClickWrapper around the caller's callback go into a ComponentBinding for
 * AttractionCellBinder. It takes a read-only List rather than the ArrayList the other attraction
 * adapters take.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ScreenAttractionBindingBase
import app.model.AttractionCellBinder
import app.model.ComponentBinding
import app.personalization.Attraction
import com.zendanex.itraffic.R

class AttractionStripAdapter(private val attractions: List<Attraction>, private val onClickListener: (Attraction) -> Unit) :
    RecyclerView.Adapter<AttractionStripAdapter.ViewHolder>() {

    class ViewHolder(val binding: ScreenAttractionBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = attractions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attraction = attractions[position]
        with(holder) {
            AttractionCellBinder.bind(
                ComponentBinding(
                    item = attraction,
                    source = binding.attractionCell,
                    false,
                    true,
                    listener = AttractionStripClickWrapper(onClickListener)
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ScreenAttractionBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_attraction_strip, null, false
        )
        return ViewHolder(binding)
    }
}
