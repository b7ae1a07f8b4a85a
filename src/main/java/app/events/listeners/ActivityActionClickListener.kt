package app.events.listeners

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.layers.MapSettingsLayersSheet
import app.map.analytics.MapSymbolAnalytics
import storage.UrlStorage
import app.runnables.EventLocationFragment
import com.zendanex.itraffic.R
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.itraffic.ui.activities.events.EventsBrowsingActivity

/**
 * Action 0 switches the events browser between list and map, 1 picks the satellite map type in
 * the map settings sheet, and any other value confirms the event location selector: the chosen
 * location goes on the edited event.
 */
class ActivityActionClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as EventsBrowsingActivity
                if (activity.viewMode == 1) activity.showMapFragment() else activity.showListFragment()
                // The toggle names the mode it leads to.
                activity.binding!!.viewModeButton.setText(
                    if (activity.viewMode == 1) R.string.action_show_event_map else R.string.action_show_event_list
                )
            }
            1 -> {
                val sheet = target as MapSettingsLayersSheet
                sheet.setMapType(1)
                MapSymbolAnalytics.logEvent("maps.map_type_changed", mapOf("type" to 1), System.currentTimeMillis())
                sheet.updateMapTypeButtons()
            }
            else -> {
                // The chosen point, the venue name and the location's description go on the
                // edited event, which the editor reads back on resume.
                val fragment = target as EventLocationFragment
                val event = UrlStorage.instance.info
                fragment.selectedLocation?.let { event.location = GeoPoint(it.latitude, it.longitude) }
                event.venueName = (fragment.requireView().findViewById<View>(R.id.textSearch) as EditText).text.toString()
                event.locationDescription = (fragment.requireView().findViewById<View>(R.id.current_location_spinner) as EditText).text.toString()
                val activity = fragment.requireActivity()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
