/*
 * Lists parking destinations by reusing the ParkingItemHolder row and reshaping it into a picker.
 * Each bind first fills the row through bindParkingDestination, then hides the detail views and
 * shows the button holder. That holder is wired to a DestinationClickListener, which calls
 * onDestinationSelected with that row's destination. The destinations list is read by position on
 * every bind, so any change to it needs the matching RecyclerView notify call before the rows
 * match it again.
 */
package app.tabs

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zendanex.itraffic.R
import com.zendanex.msgcommons.entity.Destination
import events.ParkingItemHolder
import misc.bindParkingDestination

class DestinationAdapter(
    val destinations: ArrayList<Destination>,
    val onDestinationSelected: (Destination) -> Unit)
    : Adapter<ViewHolder>() {

    inner class DestinationViewHolder(val binding: ParkingItemHolder) : ViewHolder(binding.binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ParkingItemHolder(parent, false)
        return DestinationViewHolder(binding)
    }

    override fun getItemCount() = destinations.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as DestinationViewHolder).run {
            val destination = destinations[position]
            // The shared binder runs first, so the visibility and background changes below
            // override whatever it set on the row.
            destination.bindParkingDestination(binding)
            with (binding.binding) {
                destinationHc.visibility = View.GONE
                destinationButtonHolder.visibility = View.VISIBLE
                viewEventDetails.visibility = View.GONE
                destinationButtonHolder.setOnClickListener(DestinationClickListener(this@DestinationAdapter, destination))
                // Background resource 0 removes any drawable from accessibleBackground, leaving
                // only the grey row color visible.
                root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.Grey200))
                accessibleBackground.setBackgroundResource(0)
                // Views the binder left GONE become INVISIBLE and keep their space in the layout;
                // views it made visible stay as they are.
                hideGone(this@DestinationAdapter, progressBar)
                hideGone(this@DestinationAdapter, availability)
                hideGone(this@DestinationAdapter, parkingCountLayout)
                hideGone(this@DestinationAdapter, handicappedLayout)
            }
        }
    }

    companion object {
        /**
         * Only a GONE view changes, to INVISIBLE; VISIBLE and INVISIBLE views are left unchanged.
         */
        fun hideGone(adapter: DestinationAdapter, view: View) {
            if (view.visibility == View.GONE) {
                view.visibility = View.INVISIBLE
            }
        }
    }
}
