/*
 * Back arrow listener that passes the click to the parking screen's own back handling.
 */
package app.map.ui

import android.view.View
import com.zendanex.itraffic.ui.activities.ParkingActivity

class ParkingBackClickListener(private val activity: ParkingActivity) : View.OnClickListener {
	override fun onClick(view: View?) {
		activity.onBackPressed()
	}
}
