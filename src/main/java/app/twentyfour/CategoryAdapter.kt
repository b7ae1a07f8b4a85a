/*
 * Shows the categories of a TwentyFourContainer in a RecyclerView, one data-bound row per entry of
 * its twentyFourCategories list. onCreateViewHolder inflates an ItemCategoryBindingBase and wraps
 * it in a CategoryViewHolder. onBindViewHolder gives that binding the category at the row's
 * position and the same callbacks object for every row.
 */
package app.twentyfour

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCategoryBindingBase
import twentyfour.TwentyFourContainer

internal class CategoryAdapter(
    private val categories: TwentyFourContainer,
    private val onItemClick: TwentyFourCategoryCallbacks,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a CategoryViewHolder.
        holder as CategoryViewHolder
        val category = categories.twentyFourCategories[position]
        with(holder.binding) {
            setCategory(category)
            setHeaderData(onItemClick)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        val dataBinding = DataBindingUtil.getDefaultComponent()
        val binding = DataBindingUtil.inflate<ItemCategoryBindingBase>(
            inflater,
            2131558659,
            null,
            false,
            dataBinding
        )
        return CategoryViewHolder(binding)
    }

    override fun getItemCount() = categories.twentyFourCategories.size

    inner class CategoryViewHolder(val binding: ItemCategoryBindingBase) : RecyclerView.ViewHolder(binding.root)
}
