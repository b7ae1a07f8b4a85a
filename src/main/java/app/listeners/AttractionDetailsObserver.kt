/*
 * Fills the related-content sections of an attraction details screen when a loaded Resource
 * arrives. On SUCCESS, each non-empty list in the FullAttractionRelationsDescriptor makes its
 * include visible, sets its header title from a string resource and installs an adapter. Each
 * adapter's taps route back to the activity. Related and where-to-watch items open through
 * openRelatedAttraction with their own originator. Fan zones go through MultiActionHandler case 0,
 * and parking entries go through ParkingNavigationHandler. Sections whose lists are null or empty
 * are left as they were, and any other status changes nothing.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.personalization.Attraction
import app.personalization.FullAttractionRelationsDescriptor
import app.tabs.AttractionCardAdapter
import app.tabs.AttractionGridAdapter
import app.tabs.AttractionListAdapter
import app.tabs.DestinationAdapter
import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.personalization.ui.activities.attractionInclude
import com.zendanex.itraffic.personalization.ui.activities.fanzoneInclude
import com.zendanex.itraffic.personalization.ui.activities.herdshipInclude
import com.zendanex.itraffic.personalization.ui.activities.horizontalHeader
import com.zendanex.itraffic.personalization.ui.activities.parkingInclude
import com.zendanex.itraffic.personalization.ui.activities.recycler
import com.zendanex.itraffic.personalization.ui.activities.scrollLayout
import com.zendanex.itraffic.personalization.ui.activities.txtTitle
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.viewmodel.Resource
import com.zendanex.msgcommons.viewmodel.Status

/**
 * Observes Any? so it can be attached whatever the LiveData element type, and casts inside; the
 * held activity supplies the binding, string resources and navigation methods.
 */
class AttractionDetailsObserver(private val activity : PersonalizationAttractionDetailsActivity) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        // A null response ends the call before any view is touched.
        val budleResource = response as Resource<*>? ?: return
        // Every status but SUCCESS falls into the empty else branch, so sections shown by an
        // earlier SUCCESS stay on screen.
        when (budleResource.status) {
            Status.SUCCESS -> {
                // A SUCCESS whose data is null also returns without changes.
                val descriptor = budleResource.data as FullAttractionRelationsDescriptor?
                    ?: return
                // isNullOrEmpty treats null and zero-size lists alike; visibility is only ever
                // switched on here, so a later emission with an empty list leaves an already shown
                // section visible.
                if (!descriptor.relatedAttraction.isNullOrEmpty()) {
                    activity.binding.scrollLayout.herdshipInclude.root.visibility = View.VISIBLE
                    activity.binding.scrollLayout.herdshipInclude.horizontalHeader.txtTitle.text = activity.getText(R.string.attraction_details_related_attraction_title)

                    // The list is cast to ArrayList, so the descriptor must hold ArrayList
                    // instances; a tap opens the item tagged RELATED.
                    activity.binding.scrollLayout.herdshipInclude.recycler.adapter = AttractionListAdapter(descriptor.relatedAttraction as ArrayList<Attraction>,
                        { activity.openRelatedAttraction(it, AttractionDetailsOriginatorEnum.RELATED) })
                }
                if (!descriptor.relatedWhereToWatchAttraction.isNullOrEmpty()) {
                    activity.binding.scrollLayout.attractionInclude.root.visibility = View.VISIBLE
                    activity.binding.scrollLayout.attractionInclude.horizontalHeader.txtTitle.text = activity.getText(R.string.attraction_details_related_where_to_watch_title)

                    // Where-to-watch items use a grid adapter, and taps carry the WHERE_TO_WATCH
                    // originator.
                    activity.binding.scrollLayout.attractionInclude.recycler.adapter =
                        AttractionGridAdapter(
                            descriptor.relatedWhereToWatchAttraction as ArrayList<Attraction>,
                            { activity.openRelatedAttraction(it, AttractionDetailsOriginatorEnum.WHERE_TO_WATCH) }
                        )
                }
                if (!descriptor.relatedFanZoneAttraction.isNullOrEmpty()) {
                    activity.binding.scrollLayout.fanzoneInclude.root.visibility = View.VISIBLE
                    activity.binding.scrollLayout.fanzoneInclude.horizontalHeader.txtTitle.text = activity.getText(R.string.attraction_details_related_fan_zones_title)

                    // A fresh MultiActionHandler with case 0 is built per tap; that case logs an
                    // analytics action and then opens the fan zone with FAN_ZONES.
                    activity.binding.scrollLayout.fanzoneInclude.recycler.adapter = AttractionCardAdapter(descriptor.relatedFanZoneAttraction as ArrayList<Attraction>,
                        { MultiActionHandler(0, activity).invoke(it) })
                }
                if (!descriptor.relatedParking.isNullOrEmpty()) {
                    activity.binding.scrollLayout.parkingInclude.root.visibility = View.VISIBLE
                    activity.binding.scrollLayout.parkingInclude.horizontalHeader.txtTitle.text = activity.getText(R.string.attraction_details_related_parking_title)

                    // Only the parking recycler gets its layout manager set here (vertical, not
                    // reversed) and its padding zeroed; the other three sections keep whatever
                    // manager they already have.
                    activity.binding.scrollLayout.parkingInclude.recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    activity.binding.scrollLayout.parkingInclude.recycler.setPadding(0, 0, 0, 0)
                    // Tapping a parking destination starts navigation to it through
                    // ParkingNavigationHandler.
                    activity.binding.scrollLayout.parkingInclude.recycler.adapter = DestinationAdapter(
                        descriptor.relatedParking as ArrayList<Destination>,
                        ParkingNavigationHandler(activity)
                    )
                }
            }
            else -> {
            }
        }
    }
}
