package delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listing.ListItem

/** Draws the list rows of one view type for a DelegatingAdapter. */
abstract class ItemDelegate {
    abstract fun getItemViewType(): Int

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(item: ListItem, holder: RecyclerView.ViewHolder)
}
