/*
 * Shows personalized categories as image-and-text rows and reports a tap with the category's id
 * and name. Each bind attaches a CategoryClickListener that holds this adapter and the category.
 * That listener calls onCategoryClick, which forwards to the CategoryTapHandler given at
 * construction.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ImageTextBaseBinding
import app.personalization.PersonalizedCategory
import app.personalization.ui.CategoryTapHandler
import com.squareup.picasso.Picasso

class CategoryAdapter(
    categories: List<PersonalizedCategory>,
    onCategoryClick: CategoryTapHandler
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val categories: List<PersonalizedCategory> = categories

    /**
     * Id and name arrive as nullable but are asserted with !!, so a tap on a category with a null
     * id or name throws NullPointerException.
     */
    val onCategoryClick: (Int?, String?) -> Unit = { id, name -> onCategoryClick(id!!, name!!) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated without a parent and not attached; RecyclerView adds the view.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, 2131558785, null, false) as ImageTextBaseBinding
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val category = categories[position]
        val binding = viewHolder.binding
        val thumbUrl = category.imageUrl
        
        // A null URL skips loading, and the image view is cleared here.
        if(thumbUrl != null) {
            Picasso.get().load(thumbUrl).into(binding.imageView, null)
        } else {
            // Cancelling stops an earlier category's pending load on this recycled view from
            // filling it after it is cleared.
            Picasso.get().cancelRequest(binding.imageView)
            binding.imageView.setImageDrawable(null)
        }
        
        binding.textView.text = category.name
        // Replaces the listener from any earlier bind of this row.
        binding.root.setOnClickListener(CategoryClickListener(this, category))
    }

    override fun getItemCount(): Int = categories.size

    inner class CategoryViewHolder(val binding: ImageTextBaseBinding): RecyclerView.ViewHolder(binding.root)
}
