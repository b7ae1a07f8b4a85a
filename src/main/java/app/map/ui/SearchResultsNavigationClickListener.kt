/*
 * Starts directions to the selected result on click. Before navigationStartHelper is set, the
 * click does nothing.
 */
package app.map.ui

import android.view.View
import com.zendanex.itraffic.ui.activities.SearchResultsActivity

class SearchResultsNavigationClickListener(private val activity: SearchResultsActivity) :
	View.OnClickListener {
	override fun onClick(view: View?) {
		val navigationStartHelper = this.activity.navigationStartHelper
		if (navigationStartHelper != null) {
			navigationStartHelper.startDirections(this.activity.selectedEntity)
		}
	}

}
