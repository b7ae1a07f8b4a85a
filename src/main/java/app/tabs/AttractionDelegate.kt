/*
 * Supplies the two steps AttractionAdapter calls for each row: holder creation inflates a
 * PersonalizationCellBaseBinding, and binding passes the attraction and that binding's
 * attractionCell to the inherited bindAttraction.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PersonalizationCellBaseBinding
import app.personalization.Attraction

class AttractionDelegate(list: List<Attraction>, onAttractionClick: (Attraction) -> Unit)
    : AttractionAdapter(list, onAttractionClick) {

    override fun onBindAttraction(holder: RecyclerView.ViewHolder, attraction: Attraction) {
        // The cast assumes the holder came from createAttractionViewHolder below; any other holder
        // type throws ClassCastException.
        val binding: AttractionViewHolder = holder as AttractionViewHolder
        bindAttraction(attraction, binding.binding.attractionCell)
    }

    override fun createAttractionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with no parent view; RecyclerView attaches the root to the list itself.
        val binding = PersonalizationCellBaseBinding.inflate(inflater)
        return AttractionViewHolder(binding)
    }

    inner class AttractionViewHolder(val binding: PersonalizationCellBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
