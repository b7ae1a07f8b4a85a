/*
 * Shows attractions as list rows in a RecyclerView. Each row inflates item_attraction through data
 * binding. On bind, the row's attractionCell binding, its attraction and a new
 * AttractionListClickWrapper around the caller's callback go into a ComponentBinding that
 * AttractionCellBinder uses to fill the row. Positions index straight into the list, so it must
 * not change without notifying the adapter.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemAttractionBindingBase
import app.model.AttractionCellBinder
import app.model.ComponentBinding
import app.personalization.Attraction
import com.zendanex.itraffic.R

class AttractionItemAdapter(private val attractions: ArrayList<Attraction>, private val onClickListener: (Attraction) -> Unit) :
    RecyclerView.Adapter<AttractionItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAttractionBindingBase) : RecyclerView.ViewHolder(binding.root)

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
                    listener = AttractionListClickWrapper(onClickListener)
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemAttractionBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_attraction, null, false
        )
        return ViewHolder(binding)
    }
}
