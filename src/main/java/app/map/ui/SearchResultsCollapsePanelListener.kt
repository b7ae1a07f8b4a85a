/*
 * Click listener that collapses the results panel. It throws if the screen's binding is still null
 * at click time.
 */
package app.map.ui

import android.view.View
import com.zendanex.itraffic.ui.activities.SearchResultsActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class SearchResultsCollapsePanelListener(private val activity: SearchResultsActivity) :
	View.OnClickListener {
	override fun onClick(view: View?) {
		this.activity.binding!!.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
	}

}
