/*
 * Opens the tapped parking entry as a destination.
 */
package app.map.ui

import android.view.View
import android.widget.AdapterView
import com.zendanex.itraffic.ui.activities.ParkingActivity
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.entity.Destination

class ParkingItemClickListener(private val activity: ParkingActivity) : AdapterView.OnItemClickListener {
	override fun onItemClick(
		adapterView: AdapterView<*>?,
		view: View?,
		position: Int,
		id: Long
	) {
		// Throws if the adapter is unset. A null item at that position is passed on to
		// openDestination unchanged.
		val item = activity.adapter!!.getItem(position) as Destination?
		NavigationUtils.openDestination(activity, item)
	}
}
