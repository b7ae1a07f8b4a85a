/*
 * Sends a click to one of three behaviours by integer action code, and casts the untyped target to
 * whatever the chosen branch needs. Code 0 opens the featured events listing from a
 * personalization fragment. Code 1 handles location enablement from a single-permission activity,
 * either by checking device location settings or by arming the activity's permission helper and
 * launching a request. Any other code finishes a guidance activity. The helper's fields are all
 * filled before the launch, so the result callback finds the permissions, request time and
 * rationale already set.
 */
package app.personalization.ui

import android.view.View
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationRequest
import com.zendanex.itraffic.R
import com.zendanex.itraffic.guidance.GuidanceActivity
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.AttractionsListingActivity
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment
import com.zendanex.msgcommons.permission.SinglePermissionActivity
import app.map.ui.ActionRunner
import app.analytics.AnalyticsTracker
import filters.FeaturedFilter
import locationsettings.LocationSettingsCompleteListener
import permissions.LocationPermissionEntry
import permissions.PermissionRequestRational
import java.util.ArrayList

internal class MultiActionClickListener(
    private val action: Int, private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            ACTION_PERSONALIZATION_FEATURED -> {
                val fragment = target as PersonalizationMainFragment
                AnalyticsTracker.trackPersonalizationTap("View all featured")
                val title = fragment.getString(R.string.personalization_featured_events)
                fragment.startActivity(
                    AttractionsListingActivity.IntentFactory.createIntent(
                        fragment.requireContext(),
                        title,
                        AttractionDetailsOriginatorEnum.FEATURED_VIEW_ALL,
                        FeaturedFilter()
                    )
                )
            }
            ACTION_LOCATION_ENABLEMENT_GUIDE -> {
                // Only the first entry counts. A null perms value or an empty entry set makes
                // entry null, and the click then does nothing.
                val entry = (target as SinglePermissionActivity).perms?.entries?.firstOrNull()
                if (entry != null) {
                    if (entry is LocationPermissionEntry) {
                        // Location entries skip the permission request and go straight to a
                        // settings check built from this single request.
                        val locationRequest = LocationRequest.create()
                        locationRequest.setPriority(100)
                        val requestList: MutableList<LocationRequest> = ArrayList()
                        requestList.add(locationRequest)
                        // Ask the settings client whether the device settings satisfy the request
                        val task =
                            LocationServices.getSettingsClient(target).checkLocationSettings(
                                LocationSettingsRequest.Builder().addAllLocationRequests(requestList).build()
                            )

                        // The outcome is handled asynchronously by a listener wrapping the same
                        // activity, so onClick returns before the check completes.
                        task.addOnCompleteListener(LocationSettingsCompleteListener(target))
                    } else {
                        // Other entries go through the activity's permission helper; when there is
                        // no helper, the click is ignored.
                        val monitor = target.permissionHelper
                        if (monitor != null) {
                            val runner = ActionRunner(3, target)
                            val permissions = entry.permissions
                            monitor.permissions = permissions
                            // The callback is stored before any launch below, so it is already in
                            // place whenever a result arrives.
                            monitor.onResultAvailable = { runner() }
                            monitor.requestTime = System.currentTimeMillis()
                            // Only the first permission decides the rationale flag. An empty
                            // permission list would throw IndexOutOfBoundsException here.
                            val permission = permissions[0]
                            // The request is launched only while the hosting activity is still alive
                            val host = monitor.activity.get()
                            val rationale = if (host == null) {
                                null
                            } else {
                                PermissionRequestRational(
                                    permission,
                                    host.shouldShowRequestPermissionRationale(permission)
                                )
                            }
                            monitor.rationale = rationale
                            // With a dead host the rationale is null, so the helper keeps the new
                            // permissions, callback and time, but no request is launched.
                            if (rationale != null) {
                                monitor.launcher.launch(permissions.toTypedArray(), null)
                            }
                        }
                    }
                }
            }
            else -> {
                (target as GuidanceActivity).finish()
            }
        }
    }

    /**
     * Codes compared in onClick. Any value other than these two falls through to finishing a
     * guidance activity.
     */
    companion object {
        const val ACTION_PERSONALIZATION_FEATURED = 0
        const val ACTION_LOCATION_ENABLEMENT_GUIDE = 1
    }
}
