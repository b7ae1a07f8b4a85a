/*
 * Shows the More tab's rows from a private copy of the list given to setItems. Each call replaces
 * the whole list and redraws every row. Binding a row fills its title and subtitle, hides the
 * subtitle view when the subtitle is null or empty, and sends that row's item to the listener on
 * tap.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendanex.itraffic.R
import models.MoreMenuItem

/** Rows of the More tab: a title and an optional subtitle; a tap goes to the listener. */
class RecyclerAdapter(
    private val context: Context,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: MoreMenuItem)
    }

    private val items = ArrayList<MoreMenuItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<MoreMenuItem>) {
        items.clear()
        items.addAll(newItems)
        // The whole list is redrawn, since no per-row change is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.more_menu_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        // GONE rather than INVISIBLE, so a row with no subtitle leaves no blank space for it.
        holder.subtitle.visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The click handler is set again on every bind, so a recycled row reports the item now
        // bound to it, not an earlier one.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a row layout lacking either id fail as soon as its holder is built.
         */
        val title: TextView = view.findViewById<TextView>(R.id.more_menu_title)!!
        val subtitle: TextView = view.findViewById<TextView>(R.id.more_menu_subtitle)!!
    }
}
