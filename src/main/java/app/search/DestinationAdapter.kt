/*
 * Renders a list of destinations in a RecyclerView with two row kinds: a header row for
 * search-category entries and a detailed row for every other destination. getItemViewType picks
 * the kind from destinationType, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder back using the same destinationType test, so those checks must
 * stay in agreement. A tap on a detailed row logs analytics for POI and favourite destinations,
 * calls RouteUtils.requestRoute and then hands the destination to the listener. A tap on a header
 * only hands it to the listener.
 */
package app.search

import app.analytics.AnalyticsTracker
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendanex.itraffic.R
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.utils.DestinationLabels
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import app.snackbar2.CountFormatter
import destinationsearch.RecyclerAdapter
import android.app.Activity
import localization.InstructionText
import navigation.RouteUtils

class DestinationAdapter(context: Activity, private val listener: EntitySelectListener, destinations: List<Destination>) : RecyclerAdapter<Destination>(context, destinations) {
    
    /**
     * Only SEARCH_CATEGORY destinations get the header type; every other destinationType falls
     * through to the regular row type.
     */
    override fun getItemViewType(position: Int): Int {
        val destination = items[position] as Destination
        return if (destination.destinationType === DestinationType.SEARCH_CATEGORY) {
            SEARCH_CATEGORY_VIEW_ITEM_TYPE
        } else {
            VIEW_ITEM_TYPE
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_ITEM_TYPE gets the header layout, so a new type added in
        // getItemViewType would also need its own branch here.
        return if (viewType == VIEW_ITEM_TYPE) {
            val listItem = LayoutInflater.from(parent.context).inflate(R.layout.search_result_item_layout, parent, false)
            DestinationViewHolder(listItem)
        } else {
            val headerListItem = LayoutInflater.from(parent.context).inflate(R.layout.search_result_header_item_layout, parent, false)
            HeaderViewHolder(headerListItem)
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, destination: Destination) {
        // The cast below depends on this test matching the one in getItemViewType, which is what
        // makes the holder a HeaderViewHolder in this branch.
        if (destination.destinationType === DestinationType.SEARCH_CATEGORY) {
            val headerViewHolder = holder as HeaderViewHolder
            // When isArabic is set, true picks arabicName and false picks englishName; when it is
            // null, localizedName is used.
            val title = if (isArabic != null) if (isArabic!!) destination.arabicName else destination.englishName else destination.localizedName
            headerViewHolder.titleView.text = title
        } else {
            val destinationViewHolder = holder as DestinationViewHolder
            
            // Name
            val title = if (isArabic != null) if (isArabic!!) destination.arabicName else destination.englishName else destination.localizedName
            destinationViewHolder.titleView.text = title
            
            // Subtitle
            val addressLabel = DestinationLabels.getInstance(context)
                .getName(destination)
            destinationViewHolder.subtitleView.text = addressLabel
            
            // Type name
            if (destination.destinationType === DestinationType.POI) {
                val poi = destination.originalIdentifiable as Poi?
                val typeName = InstructionText.getTextBasedOnCurrentLocale(poi!!.arabicContainerName, poi.englishContainerName)
                destinationViewHolder.typeView.text = typeName
            } else {
                // Clearing the label matters because holders are recycled; without it a non-POI
                // row could keep a previous POI's type text.
                destinationViewHolder.typeView.text = ""
            }
            
            // Arrow Icon
            destinationViewHolder.iconView.setImageResource(R.drawable.ic_destination_arrow)
            val distance = destination.distanceToTargetMeters
            val distanceView = destinationViewHolder.distanceView
            val etaView = destinationViewHolder.timeView
            // -1 marks an unknown distance; both distance and ETA are blanked so a recycled row
            // shows no stale values.
            if (distance == -1) {
                etaView.text = ""
                distanceView.text = ""
            } else {
                // The positional boolean flags select how CountFormatter formats the value; this
                // set, with only the second flag on, differs from both ETA variants below.
                val distanceFormatter = CountFormatter(context, distance, false, true, false, false, false).format2()
                distanceView.text = distanceFormatter
                val time = destination.distanceToTargetMeters
                // Right-to-left locales use a different set of formatter flags
                if (TextUtils.getLayoutDirectionFromLocale(context.resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL) {
                    val timeLeft = CountFormatter(context, time, false, false, false, true, false).format2()
                    etaView.text = timeLeft
                } else {
                    val etaFormatter = CountFormatter(context, time, false, false, true, true, false).format2()
                    etaView.text = etaFormatter
                }
            }
        }
    }
    
    /**
     * Looks up its child views once, when the holder is created, so binding only sets their
     * content.
     */
    inner class DestinationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val titleView: TextView
        val subtitleView: TextView
        val distanceView: TextView
        val timeView: TextView
        val typeView: TextView
        val iconView: ImageView
        
        init {
            titleView = itemView.findViewById<View>(R.id.title) as TextView
            subtitleView = itemView.findViewById<View>(R.id.subtitle) as TextView
            typeView = itemView.findViewById<View>(R.id.type_name) as TextView
            distanceView = itemView.findViewById<View>(R.id.text_view_distance) as TextView
            timeView = itemView.findViewById<View>(R.id.text_view_time) as TextView
            iconView = itemView.findViewById<View>(R.id.icon) as ImageView
            // The click listener sits on the container view, so a tap anywhere inside that
            // container selects the row.
            val headerContainer = itemView.findViewById<View>(R.id.container)!!
            headerContainer.setOnClickListener(this)
        }
        
        override fun onClick(view: View) {
            // layoutPosition is read at click time, so the destination matches the row's current
            // position rather than the one it had when bound.
            val destination = items[layoutPosition]
            val analyticsTracker = AnalyticsTracker
            // Only POI and FAVOURITES taps are logged: POIs send id, name, the fixed place "List"
            // and the current time, while favourites send just the bookmark name.
            if (destination.destinationType === DestinationType.POI) {
                val poiId = destination.destinationId
                val poiName = destination.localizedName
                analyticsTracker.logEvent("tap_on_poi", hashMapOf(
                    Pair("id", poiId),
                    Pair("name", poiName),
                    Pair("place", "List")
                ), System.currentTimeMillis())
            } else if (destination.destinationType === DestinationType.FAVOURITES) {
                val bookmarkName = destination.localizedName
                analyticsTracker.trackBookmarkTap(bookmarkName)
            }
            // Every detailed-row tap calls RouteUtils.requestRoute before notifying the listener,
            // whatever the destination type.
            RouteUtils.requestRoute(destination)
            listener.onEntitySelected(destination)
        }
    }
    
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val titleView: TextView
        
        init {
            titleView = itemView.findViewById<View>(R.id.title) as TextView
            val headerContainer = itemView.findViewById<View>(R.id.container)!!
            headerContainer.setOnClickListener(this)
        }
        
        /**
         * Header taps skip both the analytics and the route request and only pass the destination
         * on.
         */
        override fun onClick(view: View) {
            val destination = items[layoutPosition]
            listener.onEntitySelected(destination)
        }
    }
    
    companion object {
        /**
         * Private view-type ids, used only to tell the two row kinds apart inside this adapter.
         */
        private const val VIEW_ITEM_TYPE = 1
        private const val SEARCH_CATEGORY_VIEW_ITEM_TYPE = 2
    }
}
