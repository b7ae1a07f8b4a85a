package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import delegates.ItemDelegate
import listing.ListItem

/**
 * Shows items of several view types, each drawn by the delegate added for its type. A type with no
 * delegate throws when its row is created.
 */
class DelegatingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Each element must be a ListItem. */
    val items = ArrayList<Any>()
    private val delegates = ArrayList<ItemDelegate>()

    fun addDelegate(delegate: ItemDelegate) {
        delegates.add(delegate)
    }

    private fun delegateFor(viewType: Int): ItemDelegate =
        delegates.firstOrNull { it.getItemViewType() == viewType }
            ?: throw IllegalStateException("No delegate for view type $viewType")

    override fun getItemViewType(position: Int): Int = (items[position] as ListItem).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateFor(viewType).createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as ListItem
        delegateFor(item.viewType).bindViewHolder(item, holder)
    }

    override fun getItemCount(): Int = items.size
}
