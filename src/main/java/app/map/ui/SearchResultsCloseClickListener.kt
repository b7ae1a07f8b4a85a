/*
 * Finishes the search results screen when the bound view is clicked.
 */
package app.map.ui

import android.view.View
import com.zendanex.itraffic.ui.activities.SearchResultsActivity

class SearchResultsCloseClickListener(private val activity: SearchResultsActivity) :
	View.OnClickListener {
	override fun onClick(view: View?) {
		this.activity.finish()
	}

}
