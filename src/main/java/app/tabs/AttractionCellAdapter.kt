/*
 * Shows attractions as cells inside a container layout. Each new holder wraps an inflated
 * ContainerBinding, and each bind hands the item, the container's content binding and a click
 * callback to AttractionCellBinder.bind in one ComponentBinding. Taps reach onClickListener
 * through an AttractionIdCallback made on each bind.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ContainerBinding
import app.gestures.AttractionClickHandler
import app.model.AttractionCellBinder
import app.model.ComponentBinding
import app.personalization.Attraction

class AttractionCellAdapter(
    attractions: List<Attraction>,
    onClickListener: AttractionClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val attractions: List<Attraction> = attractions

    /**
     * The handler is kept only in its form as a function from Attraction to Unit.
     */
    val onClickListener: (Attraction) -> Unit = onClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // No parent is given and attachToRoot is false, so the view is not added here;
        // RecyclerView attaches it later.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, 2131558897, null, false) as ContainerBinding
        return AttractionCellViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only onCreateViewHolder makes holders, so this cast holds; any other holder type would
        // throw ClassCastException.
        holder as AttractionCellViewHolder
        val attraction = attractions[position]
        val cellHolder = holder.binding.content

        AttractionCellBinder.bind(
            ComponentBinding(
                attraction,
                cellHolder,
                true,
                false,
                AttractionIdCallback(onClickListener)
            )
        )
    }

    override fun getItemCount(): Int = attractions.size

    class AttractionCellViewHolder(val binding: ContainerBinding) : RecyclerView.ViewHolder(binding.root)
}
