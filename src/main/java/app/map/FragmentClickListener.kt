/*
 * One click listener shared by several screens: kind picks the action, and the owner is cast to
 * the fragment type that action expects. Kind 0 opens the map-settings sheet, kinds 1 and 2 close
 * a route preview and record the abort, kind 3 starts saving parking at the current location, and
 * any other kind closes a LocationInfoFragment's activity. A kind paired with an owner of another
 * type throws ClassCastException on click.
 */
package app.map

import android.view.View
import androidx.fragment.app.Fragment
import app.layers.MapSettingsLayersSheet
import app.map.analytics.MapSymbolAnalytics
import app.navigation.analytics.NavigationAnalytics
import app.navigation.preview.NavigationPreviewFragment
import app.home.tasks.ParkingSavingResultTracker
import app.search3.LocationInfoFragment
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment
import app.location.LocationHolder

class FragmentClickListener(private val kind: Int, private val owner: Fragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner as MapFragment
                MapSymbolAnalytics.logEvent("maps.map_settings_clicked")
                val mapSettingsLayersSheet = MapSettingsLayersSheet()
                // Shown through the fragment's parent manager with no tag.
                mapSettingsLayersSheet.show(fragment.parentFragmentManager, null)
                return
            }
            1 -> {
                // The activity is finished first and the abort is recorded afterwards; both
                // preview kinds report to the same analytics session.
                val act = (owner as NavigationPreviewFragment).requireActivity()
                act.finish()
                NavigationAnalytics.navigationPreviewAnalyticsSession.trackRoutesPreviewAborted()
                return
            }
            2 -> {
                val act = (owner as StadiumNavigationPreviewFragment).requireActivity()
                act.finish()
                NavigationAnalytics.navigationPreviewAnalyticsSession.trackRoutesPreviewAborted()
                return
            }
            3 -> {
                       val fragment = owner as HomeFragment
                       BreadcrumbTracker.logScreen(Breadcrumbs.SAVE_PARKING)
                val helper = fragment.parkingSavingHelper
                // The result handler is set before the request so that the outcome of this save
                // reaches ParkingSavingResultTracker.
                helper.onResult = ParkingSavingResultTracker
                helper.requestParkingSave(LocationHolder.location)
                return
            }
            else ->{
                val act = (owner as LocationInfoFragment).requireActivity()
                act.finish()
                return
            }
        }
    }
}
