/*
 * Listens on the main thread for location events and, when a location falls outside the geofence
 * boundary, asks showAlertIfDue to show an out-of-bounds snackbar. The host fragment is held
 * weakly, so nothing is shown once it or its activity is gone, and a new snackbar is only built
 * when none is currently visible.
 */
package app.discover

import com.zendanex.itraffic.R
import androidx.fragment.app.Fragment
import app.events.listeners.LinkClickListener
import app.location.events.LocationReceivedEvent
import app.geofence.Geofence
import app.snackbar2.SnackbarManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * 300000 ms is five minutes; showAlertIfDue goes on only when more than this has passed since
 * lastCheckTime.
 */
private const val ALERT_CHECK_DELAY_MILLIS = 300000L

class LocationAlertController(fragment: Fragment) {
    val fragmentRef: WeakReference<Fragment> = WeakReference(fragment)

    /**
     * Kept so that a later event does not stack a second snackbar while this one is still shown.
     */
    var alertDialog: SnackbarManager? = null
    var lastCheckTime = 0L

    fun showAlertIfDue() {
        if (System.currentTimeMillis() - lastCheckTime > ALERT_CHECK_DELAY_MILLIS) {
            if (alertDialog == null || !alertDialog!!.isShown()) {
                val localF = fragmentRef.get()
                val activity = localF?.activity
                if (activity != null) {
                    alertDialog = SnackbarManager()
                    alertDialog!!.show(
                        activity,
                        activity.getString(R.string.hintUserIsOutsideBoundsTitle),
                        activity.getString(R.string.hintUserIsOutsideBoundsMessage),
                        null,
                        -1,
                        LinkClickListener(1, this)
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(locationEvent: LocationReceivedEvent) {
        val geofencePoints = Geofence.boundaryPoints
        val location = locationEvent.location!!

        if (with(Geofence.GeoUtils) { location.isOutsideBoundary() }) {
            showAlertIfDue()
        }
    }
}
