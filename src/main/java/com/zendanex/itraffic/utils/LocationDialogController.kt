/*
 * Holds state for a location-request dialog, and its @Subscribe method handles
 * LocationReceivedEvent on the main thread. It dismisses the dialog, calls AppUtils.unregisterBus,
 * then passes the location to locationCallback if set. CancelCallbackListener reads
 * dismissCallback from it.
 */
package com.zendanex.itraffic.utils

import android.app.Activity
import android.location.Location
import androidx.fragment.app.Fragment
import app.map.ui.BaseActivity
import app.util.AppUtils
import app.snackbar2.SnackbarManager
import com.afollestad.materialdialogs.MaterialDialog
import app.location.events.LocationReceivedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionManager
import java.lang.ref.WeakReference

class LocationDialogController {
    val eventBusHelper = SnackbarManager()
    /**
     * Weak, so the activity can still be collected; the fragment constructor stores null when the
     * fragment has no activity.
     */
    val activityRef: WeakReference<Activity>
    val locationTracker: PermissionManager
    var dialog: MaterialDialog? = null
    var requestCode: Int? = null
    var locationCallback: ((Location) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null

    constructor(activity: BaseActivity) {
        activityRef = WeakReference(activity)
        locationTracker = PermissionManager(activity)
    }

    constructor(fragment: Fragment) {
        activityRef = WeakReference<Activity>(fragment.activity)
        locationTracker = PermissionManager(fragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationUpdate(event: LocationReceivedEvent) {
        DialogUtils.dismissDialog(dialog)
        AppUtils.unregisterBus(this)
        val callback = locationCallback
        callback?.invoke(event.location)
    }
}
