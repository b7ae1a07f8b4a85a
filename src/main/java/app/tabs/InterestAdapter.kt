/*
 * Shows selectable interests, each row with an icon, a name, a checkmark and a background that all
 * reflect the item's selected flag. A tap on the icon goes through InterestClickListener, which
 * flips the flag, restyles the row in place and then calls onInterestClick. The callback takes no
 * arguments, so it has to read selections from the InterestItem objects this adapter shares.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zendanex.itraffic.R
import com.squareup.picasso.Picasso
import app.databinding2.IconTextBinding
import personalization.InterestItem

class InterestAdapter(
    private val interests: List<InterestItem>,
    val onInterestClick: () -> Unit)
    : Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = IconTextBinding.inflate(inflater)
        return InterestViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return interests.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as InterestViewHolder).let {
            interests[position].run {
                // Picasso loads into the icon only when imageUrl is non-null.
                interest.imageUrl?.let { url -> Picasso.get().load(url).into(it.binding.icon, null) }
                it.binding.title.text = interest.name
                with (it.binding) {
                    // A new listener on each bind ties the tap to this position's item and to the
                    // holder now showing it.
                    icon.setOnClickListener(InterestClickListener(this@run, it, this@InterestAdapter))
                    // The checkmark and the background are set from selected on every bind, so a
                    // recycled holder shows this item's state and not an earlier one's.
                    checkmark.visibility = if (this@run.selected) View.VISIBLE else View.GONE
                    background.setBackgroundResource(if (this@run.selected) {
                        R.drawable.interests_background_selected
                    } else {
                        R.drawable.interests_background
                    })
                }
            }
        }
    }

    inner class InterestViewHolder(val binding: IconTextBinding) : ViewHolder(binding.root)
}
