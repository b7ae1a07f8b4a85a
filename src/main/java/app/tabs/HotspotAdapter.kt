/*
 * Shows personalized categories as rows with a name and an image loaded by Picasso. Each row's
 * click goes through a HotspotClickListener to the onCategoryClick callback, which receives the
 * category id and name. The category list is indexed by position on every bind.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RelativeImageTextBase
import app.personalization.PersonalizedCategory
import com.zendanex.itraffic.R
import com.squareup.picasso.Picasso

class HotspotAdapter(
    private val categories: List<PersonalizedCategory>,
    val onCategoryClick: (id: Int, name: String) -> Unit
) : RecyclerView.Adapter<HotspotAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RelativeImageTextBase) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: RelativeImageTextBase =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.relative_image_text, null, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        with(holder) {
            binding.titleView.text = category.name
            // Recycled rows may still have a pending load from a previous category. When there is
            // no URL, that request is cancelled and the image cleared, so a stale picture cannot
            // land in this row later.
            category.imageUrl?.let {
                Picasso.get().load(it).into(binding.imageView, null)
            } ?: run {
                Picasso.get().cancelRequest(binding.imageView)
                binding.imageView.setImageDrawable(null)
            }

            // The listener gets the adapter rather than the callback, and reads onCategoryClick
            // from it when clicked.
            binding.root.setOnClickListener(
                HotspotClickListener(this@HotspotAdapter, category)
            )
        }
    }
}
