/*
 * Item delegate for view type 0 that inflates a SingleTextBaseBinding row and, on bind, writes the
 * HeaderItem's title into titleText.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding2.SingleTextBaseBinding
import listing.ListItem
import delegates.ItemDelegate

class TitleDelegate : ItemDelegate() {

    override fun getItemViewType() = 0

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SingleTextBaseBinding.inflate(inflater)
        return ContentViewHolder(binding)
    }

    /**
     * Both casts assume view type 0 items are HeaderItem and holders are ContentViewHolder; a
     * mismatch throws ClassCastException.
     */
    override fun bindViewHolder(item: ListItem, holder: ViewHolder) {
        (item as HeaderItem).run {
            (holder as ContentViewHolder).binding.titleText.text = item.title
        }
    }
}
