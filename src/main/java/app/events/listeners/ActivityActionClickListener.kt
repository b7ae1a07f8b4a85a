package app.events.listeners

import android.app.Activity
import android.view.View
import app.layers.MapSettingsLayersSheet
import app.map.analytics.MapSymbolAnalytics
import app.runnables.EventLocationFragment
import com.zendanex.itraffic.ui.activities.events.EventsBrowsingActivity

/**
 * Action 0 switches the events browser between list and map, 1 picks the satellite map type in
 * the map settings sheet, and any other value confirms the event location selector.
 */
class ActivityActionClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as EventsBrowsingActivity
                if (activity.viewMode == 1) activity.showMapFragment() else activity.showListFragment()
            }
            1 -> {
                val sheet = target as MapSettingsLayersSheet
                sheet.setMapType(1)
                MapSymbolAnalytics.logEvent("maps.map_type_changed", mapOf("type" to 1), System.currentTimeMillis())
                sheet.updateMapTypeButtons()
            }
            else -> {
                val activity = (target as EventLocationFragment).requireActivity()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
