/*
 * Supplies AttractionAdapter's row layout: each row is an include binding whose attractionCell is
 * the PersonalizationBaseBinding that the shared bindAttraction fills.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.IncludeBindingBase
import app.personalization.Attraction

class AttractionListAdapter(attractions: List<Attraction>, onAttractionClick: (Attraction) -> Unit) :
    AttractionAdapter(attractions, onAttractionClick) {
    
    override fun onBindAttraction(holder: RecyclerView.ViewHolder, attraction: Attraction) {
        // createAttractionViewHolder returns only AttractionViewHolder, so this cast holds;
        // another holder type would throw.
        holder as AttractionViewHolder
        val binding = holder.binding.attractionCell
        bindAttraction(attraction, binding)
    }
    
    override fun createAttractionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated without a parent and not attached; RecyclerView adds the view itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, 2131558798, null, false) as IncludeBindingBase
        return AttractionViewHolder(binding)
    }

    /**
     * Because it is inner, each holder also keeps a reference to its adapter.
     */
    inner class AttractionViewHolder(val binding: IncludeBindingBase): RecyclerView.ViewHolder(binding.root)
}
