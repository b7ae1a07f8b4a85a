/*
 * Binds each MapSearchCategory into a row through a binding that receives the item and the one
 * HeaderData listener shared by all rows.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemHeaderBindingBase
import app.map.items.MapSearchCategory
import java.util.ArrayList

class MapSearchCategoryAdapter(
    private val items: ArrayList<MapSearchCategory>,
    private val listener: HeaderData
) :
    RecyclerView.Adapter<MapSearchCategoryAdapter.CategoryViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holderCategory: CategoryViewHolder, position: Int) {
        val item = items[position]
        val binding = holderCategory.binding
        // binding is assigned in onCreateViewHolder right after the holder is made, so for these
        // holders the ?. calls run.
        binding?.setItemData(item)
        binding?.setHeaderData(listener)
        binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemHeaderBindingBase.inflate(LayoutInflater.from(parent.context))
        // The holder is built from the binding's root and only then given the binding, which is
        // why binding is a nullable var.
        return CategoryViewHolder(binding.root).apply { this.binding = binding }
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ItemHeaderBindingBase? = null
    }
}
