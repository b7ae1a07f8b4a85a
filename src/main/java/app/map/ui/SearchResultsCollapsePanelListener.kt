package app.map.ui

import android.view.View
import com.zendanex.itraffic.ui.activities.SearchResultsActivity2
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class SearchResultsCollapsePanelListener(private val activity: SearchResultsActivity2) :
	View.OnClickListener {
	override fun onClick(view: View?) {
		// The binding must already be set, or the click throws.
		this.activity.binding!!.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
	}

}
