/*
 * Item delegate for view type 1 that shows one title string: it inflates a SingleTextHeaderBinding
 * row and, on bind, copies the TitleItem's title into titleText.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding2.SingleTextHeaderBinding
import listing.ListItem
import delegates.ItemDelegate

class HeaderDelegate : ItemDelegate() {

    override fun getItemViewType() = 1

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SingleTextHeaderBinding.inflate(inflater)
        return TitleViewHolder(binding)
    }

    /**
     * Both casts assume view type 1 is paired with TitleItem and with holders from
     * createViewHolder; a mismatch throws ClassCastException.
     */
    override fun bindViewHolder(item: ListItem, holder: ViewHolder) {
        (item as TitleItem).run {
            (holder as TitleViewHolder).binding.titleText.text = this.title
        }
    }
}
