/*
 * Binds saved destinations to rows showing the localized name, a label from DestinationLabels and
 * an arrow icon, and keeps at most one row selected by its adapter position. A tap forwards the
 * item to the listener; a long press toggles the selection and reports the new label. The row tint
 * follows selectedIndex.
 */
package msg.listener

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.DestinationLabels
import com.zendanex.msgcommons.entity.Destination
import destinationsearch.RecyclerAdapter

/**
 * The saved places list: a tap opens the place; a long press selects it (label "selected") or,
 * on the selected row, clears the selection (label "").
 */
class DestinationListAdapter(context: Context, destinations: List<Destination>) :
    RecyclerAdapter<Destination>(context as Activity, destinations) {

    /**
     * May be null; taps and long presses then still change the selection but report nothing.
     */
    private var listener: EntityListener? = null
    private var selectedEntity: Destination? = null
    /**
     * -1 means no row is selected, the value a long press on the selected row sets.
     */
    private var selectedIndex = -1

    fun setListener(listener: EntityListener?) {
        this.listener = listener
    }

    fun setSelectedEntity(entity: Destination?) {
        selectedEntity = entity
    }

    /**
     * Redraws every row, so the old selected row loses its tint and the new one gains it.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.destination_list_item_layout, parent, false)
        // The shared row layout's call and navigation actions are hidden once per created view, so
        // recycled rows stay without them.
        listOf(R.id.action_call, R.id.action_navigation).forEach { view.findViewById<View>(it)!!.visibility = View.GONE }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Destination) {
        val row = holder.itemView
        row.findViewById<TextView>(R.id.title)!!.text = item.localizedName
        row.findViewById<TextView>(R.id.subtitle)!!.text = DestinationLabels.getInstance(context).getName(item)
        row.findViewById<ImageView>(R.id.icon)?.setImageResource(R.drawable.ic_destination_arrow)
        // The selected row is tinted so that it stands apart from the others.
        row.setBackgroundColor(if (holder.bindingAdapterPosition == selectedIndex) 0x331E4E79 else 0)
        row.setOnClickListener { listener?.onEntitySelected(item) }
        row.setOnLongClickListener {
            // Read when the long press happens, not at bind time, so it matches the row's current
            // place. For example, with row 1 selected, a long press on row 3 moves the selection
            // to 3; a long press on row 3 again sets it to -1 and reports the label "".
            val position = holder.bindingAdapterPosition
            if (position == selectedIndex) {
                setSelectedEntity(null)
                setSelectedIndex(-1)
                listener?.onEntityLabelSet(item, "")
            } else {
                setSelectedEntity(item)
                setSelectedIndex(position)
                listener?.onEntityLabelSet(item, "selected")
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }
}
