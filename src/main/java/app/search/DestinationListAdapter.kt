/*
 * Shows destinations in a single row layout with a title, an address subtitle, a distance and
 * three clickable areas. The row container, the call view and the navigation view share one click
 * handler. That handler looks up the destination by layoutPosition, calls RouteUtils.requestRoute
 * and then reports the matching action to listener. listener is lateinit and must be assigned
 * before the first click, or reading it throws UninitializedPropertyAccessException.
 */
package app.search

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.adapters.ListWithMapAdapterListenerActions
import com.zendanex.itraffic.utils.DestinationLabels
import com.zendanex.msgcommons.entity.Destination
import app.snackbar2.CountFormatter
import destinationsearch.RecyclerAdapter
import navigation.RouteUtils

class DestinationListAdapter(context: Activity, destinations: List<Destination>) : RecyclerAdapter<Destination>(context, destinations) {

    /** For a fragment's context, which is its activity. */
    constructor(context: Context, destinations: List<Destination>) : this(context as Activity, destinations)
    
    /**
     * Receives every row action; it is never initialised here, so the owner of the adapter must
     * set it.
     */
    lateinit var listener: ListActionListener
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.destination_list_item_layout, parent, false)
        return DestinationListViewHolder(viewHolder)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, destination: Destination) {
        val destinationViewHolder = holder as DestinationListViewHolder
        // When isArabic is set, true picks arabicName and false picks englishName; when it is
        // null, localizedName is used.
        val title = if (isArabic != null) if (isArabic!!) destination.arabicName else destination.englishName else destination.localizedName
        destinationViewHolder.titleView.text = title
        val displayName = DestinationLabels.getInstance(context).getName(destination)
        destinationViewHolder.subtitleView.text = displayName
        // Every row gets the same arrow icon, whatever the destination type.
        destinationViewHolder.iconView.setImageResource(R.drawable.ic_destination_arrow)
        val distance = destination.distanceToTargetMeters
        // -1 marks an unknown distance and blanks the text, so a recycled row does not keep an old
        // value.
        if (distance == -1) {
            destinationViewHolder.distanceView.text = ""
        } else {
            // This flag set differs from the distance formatter in DestinationAdapter only in the
            // fourth flag, which is on here.
            val formatter = CountFormatter(context, distance, false, true, false, true, false).format2()
            destinationViewHolder.distanceView.text = formatter
        }
    }
    
    inner class DestinationListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val titleView: TextView
        val subtitleView: TextView
        val distanceView: TextView
        val iconView: ImageView
        
        init {
            titleView = itemView.findViewById<View>(R.id.title) as TextView
            subtitleView = itemView.findViewById<View>(R.id.subtitle) as TextView
            distanceView = itemView.findViewById<View>(R.id.text_view_distance) as TextView
            iconView = itemView.findViewById<View>(R.id.icon) as ImageView
            // The container, call and navigation views must all exist in the layout; the !! throws
            // while the holder is built if any of them is missing.
            val headerContainer = itemView.findViewById<View>(R.id.container)!!
            val callView = itemView.findViewById<View>(R.id.action_call)!!
            val navigationView = itemView.findViewById<View>(R.id.action_navigation)!!
            headerContainer.setOnClickListener(this)
            navigationView.setOnClickListener(this)
            callView.setOnClickListener(this)
        }
        
        /**
         * requestRoute runs before the id check, so it is called for all three views, and the view
         * id then decides which of the three actions the listener receives.
         */
        override fun onClick(view: View) {
            val destination = items[layoutPosition]
            RouteUtils.requestRoute(destination)
            if (view.id == R.id.container) {
                listener.onActionSelected(destination, ListWithMapAdapterListenerActions.DESTINATION_SELECTED)
            } else if (view.id == R.id.action_call) {
                listener.onActionSelected(destination, ListWithMapAdapterListenerActions.CALL)
            } else if (view.id == R.id.action_navigation) {
                listener.onActionSelected(destination, ListWithMapAdapterListenerActions.NAVIGATION)
            }
        }
    }
    
}
