/*
 * Keeps the results screen in step with its sliding panel by showing or hiding the expanded header
 * and the collapsed bar. When the panel settles collapsed or anchored, the map padding is reset
 * and MultiTaskRunnable task 0 refits the camera 500 ms later.
 */
package app.map.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import app.map.MapFragment
import app.util.AppUtils
import com.zendanex.itraffic.ui.activities.SearchResultsActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState

class SearchResultsSlidingPanelListener(private val activity: SearchResultsActivity) : SlidingUpPanelLayout.PanelSlideListener {
	override fun onPanelSlide(panel: View, slideOffset: Float) {
		// The header is hidden for less than a tenth of the slide: at 0.05 it is gone, at 0.1 it
		// is visible.
		if (slideOffset < 0.1) {
			this.activity.binding!!.expandedHeader.visibility = View.GONE
		} else {
			this.activity.binding!!.expandedHeader.visibility = View.VISIBLE
		}
	}

	override fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState) {
		if (newState == PanelState.COLLAPSED) {
			this.activity.binding!!.collapsedBar.visibility = View.VISIBLE
		} else {
			this.activity.binding!!.collapsedBar.visibility = View.GONE
		}
		// Collapsed leaves 40 dp at the bottom and anchored leaves anchorOffset. Any other state
		// changes only the collapsed bar.
		if (newState == PanelState.COLLAPSED) {
			val mapFragment =
				this.activity
					.getSupportFragmentManager()
					.findFragmentByTag(this.activity.mapFragmentTag) as MapFragment?
			mapFragment?.let { MapFragment.applyPadding(it, 
				AppUtils.dpToPx(activity, 40f).toInt(),
				AppUtils.dpToPx(activity, 80f).toInt(),
				AppUtils.dpToPx(activity, 40f).toInt(),
				AppUtils.dpToPx(activity, 40f).toInt()
			) }
			// Without the map fragment, neither the padding step nor the delayed refit does
			// anything.
			Handler(Looper.getMainLooper()).postDelayed(MultiTaskRunnable(0, activity), 500)
			return
		}
		if (newState == PanelState.ANCHORED) {
			val mapFragment =
				this.activity
					.getSupportFragmentManager()
					.findFragmentByTag(this.activity.mapFragmentTag) as MapFragment?
			mapFragment?.let { MapFragment.applyPadding(it, 
				AppUtils.dpToPx(activity, 40f).toInt(),
				AppUtils.dpToPx(activity, 80f).toInt(),
				AppUtils.dpToPx(activity, 40f).toInt(),
				activity.anchorOffset
			) }
			Handler(Looper.getMainLooper()).postDelayed(MultiTaskRunnable(0, activity), 500)
			return
		}
		return
	}

}
