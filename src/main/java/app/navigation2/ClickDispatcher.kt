/*
 * Routes one click handler to different actions by the integer type, casting target to the class
 * that type expects, so a type paired with the wrong target type throws at click time. Type 0
 * signs out of Google, 1 reopens the preview location picker, 2 selects route index 2, 3 opens
 * crowd reporting, and any other value finishes the stadium map activity.
 */
package app.navigation2

import android.view.View
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsParams
import app.location.LocationHolder
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.itraffic.personalization.ui.activities.StadiumMapActivity
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment
import com.zendanex.msgcommons.entity.LatLng
import app.navigation.preview.NavigationPreviewFragment

class ClickDispatcher(
    val type: Int,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val owner = target
        when (type) {
            // Type 0 returns at once, so nothing after the when block could run for it; the other
            // branches simply fall out of the when.
            0 -> {
                (owner as BaseGoogleSignInFragment).signOut(true)
                return
            }
            1 -> {
                (owner as NavigationPreviewFragment).initUi()
            }
            2 -> {
                (owner as StadiumNavigationPreviewFragment).selectRoute(2)
            }
            3 -> {
                // Logs the tap before opening reporting; the event carries the current wall-clock
                // time in milliseconds.
                val fragment = owner as HomeFragment
                val analyticsTracker = AnalyticsTracker
                analyticsTracker.logEvent(
                    "tap_on_map_function",
                    mapOf("name" to "report"),
                    System.currentTimeMillis()
                )

                val activity = fragment.requireActivity()
                // When no last location is held, reporting opens with a null position instead of a
                // LatLng.
                val lastLocation = LocationHolder.location
                NavigationUtils.openCymeMexReporting(
                    activity,
                    if (lastLocation != null) LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()) else null,
                    true
                )
            }
            else -> {
                (owner as StadiumMapActivity).finish()
            }
        }
    }
}
