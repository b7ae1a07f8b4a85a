/*
 * Shows attractions as grid cells in a RecyclerView. Each cell inflates
 * include_attraction_cell_grid through data binding. On bind, the cell's attractionCell binding,
 * its attraction and a new AttractionGridClickWrapper around the caller's callback go into a
 * ComponentBinding handed to AttractionCellBinder. The list is read by position on every bind, so
 * edits to it appear only after the adapter is notified.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AttractionCellBaseBinding
import app.model.AttractionCellBinder
import app.model.ComponentBinding
import app.personalization.Attraction
import com.zendanex.itraffic.R

class AttractionGridAdapter(private val attractions: ArrayList<Attraction>, private val onClickListener: (Attraction) -> Unit) :
    RecyclerView.Adapter<AttractionGridAdapter.ViewHolder>() {

    class ViewHolder(val binding: AttractionCellBaseBinding) : RecyclerView.ViewHolder(binding.root)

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
                    listener = AttractionGridClickWrapper(onClickListener)
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout is inflated with no parent and is not attached; RecyclerView attaches the
        // returned holder's root itself.
        val binding: AttractionCellBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.include_attraction_cell_grid,
            null,
            false
        )
        return ViewHolder(binding)
    }
}
