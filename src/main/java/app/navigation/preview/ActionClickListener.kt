/*
 * Handles clicks for several screens with one listener class. activityIndex picks the branch and
 * target is cast to the matching fragment or activity, so a mismatched pair throws
 * ClassCastException on click. The branches do the following: 0 swaps start and end, 1 starts
 * navigation along the selected stadium route, 2 resumes location tracking or shows a snackbar, 3
 * switches the bottom navigation, and any other index returns a chosen location to the caller.
 */
package app.navigation.preview

import app.navigation.analytics.NavigationAnalytics
import android.app.Activity
import android.content.Intent
import android.view.View
import com.zendanex.itraffic.R
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.itraffic.modules.main.activity.MainActivity
import com.zendanex.itraffic.utils.PreferredRoute
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment
import com.zendanex.msgcommons.entity.LatLng
import app.logging.AppLogger as Logger
import app.events.listeners.MixedActionClickListener
import app.analytics.AnalyticsTracker
import permissions.hasLocationAccess
import app.search3.LocationInfoFragment
import app.stadium.model.Coordinate

/**
 * 按 activityIndex 分派到对应页面的点击处理。
 */
class ActionClickListener(val activityIndex: Int, val target: Any) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (activityIndex) {
      0 -> {
        val binding = (target) as NavigationPreviewFragment
        // 交换起点与终点
        val viewModel = binding.viewModel
        // Swaps the source and destination locations and addresses through two temporaries. The
        // caption then shows the new source and the title the new destination.
        val chatbotName = viewModel.sourceLocation
        val type = viewModel.sourceAddress
        viewModel.sourceLocation = viewModel.destinationLocation
        viewModel.sourceAddress = viewModel.destinationAddress
        viewModel.destinationLocation = chatbotName
        viewModel.destinationAddress = type

        var itemsCounter = binding.binding
        itemsCounter.captionText.text = viewModel.sourceAddress

        itemsCounter = binding.binding
        itemsCounter.titleText.text = viewModel.destinationAddress
        viewModel.routesLoaded = false
        binding.resetNavigation()
      }

      1 -> {
        var viewModel = (target) as StadiumNavigationPreviewFragment
        val size = viewModel.viewModel.navRoutes.size
        // These checks return unless selectedIndex points into navRoutes. With 3 routes, index 3
        // returns here and index 2 goes on. A missing driving destination or permission launcher
        // also ends the click silently.
        if (size <= 0) {
          return
        }
        if (size <= viewModel.viewModel.selectedIndex) {
          return
        }
        val navWithGateRoute = viewModel.viewModel.navRoutes
          .get(viewModel.viewModel.selectedIndex)
        val gateRoute = navWithGateRoute.gateRoute
        val drivingDestination = gateRoute.drivingDestination
        if (drivingDestination == null) {
          return
        }
        val locationPermissionLauncher = viewModel.locationPermissionLauncher
        if (locationPermissionLauncher == null) {
          return
        }
        val geofences = viewModel.viewModel.stadiumGeofences
        // A geofence matches only when the route has a parkingId equal to its poiId. With no
        // match, an empty edge list is passed.
        val geofence = geofences?.firstOrNull { geofence2 ->
          gateRoute.parkingId != null && geofence2.poiId == gateRoute.parkingId
        }

        Logger.log(
          "StadiumNavigationPreviewFragment navStartHelper.startNavigationToStadium from go parkingName="
            + gateRoute.parkingName
            + " | "
            + drivingDestination.latitude
            + ", "
            + drivingDestination.longitude)
        viewModel.navStartHelper.startStadiumNavigation(
          LatLng(drivingDestination.latitude, drivingDestination.longitude),
          gateRoute.parkingName ?: "",
          ArrayList(geofence?.edges ?: emptyList<Coordinate>()),
          PreferredRoute(viewModel.viewModel.selectedIndex, 0,
                                       navWithGateRoute.navRoute,
                                       NavigationAnalytics.navigationPreviewAnalyticsSession.sessionId),
          locationPermissionLauncher,
        )
      }

      2 -> {
        var binding = (target) as HomeFragment
        BreadcrumbTracker.logScreen(Breadcrumbs.MAIN_SCREEN_PIN_TO_LOCATION)
        var params = mapOf("name" to "zoom-to-current-location")
        AnalyticsTracker.logEvent(
          "tap_on_map_function",
          params,
          System.currentTimeMillis())
        // The breadcrumb and the analytics event are logged on every tap, before the permission
        // check.
        if (hasLocationAccess(binding.requireContext())) {
          binding.getMapFragment()?.locationController?.resumeTracking()
        } else {
          // Any current snackbar is dismissed before the new one is shown for 6000 ms, with a
          // MixedActionClickListener action bound to this fragment.
          binding.snackbarHelper.dismiss()
          binding.snackbarHelper.show(
            binding.requireActivity(),
            binding.getString(2131952119),
            binding.getString(2131951998),
            2131231162,
            6000L,
            MixedActionClickListener(3, binding),
          )
        }
      }

      3 -> {
        var binding = (target) as MainActivity
        // binding!! throws if the activity's binding is not set.
        val activityIndexLoop = binding.binding!!
        activityIndexLoop.mainNavigation.setSelectedItemId(R.id.navigation_contribute)
      }

      else -> {
        var binding = (target) as LocationInfoFragment

        // The name and the selected location travel under the LOCATION_SELECTOR_CHOSEN_* keys. A
        // detached fragment skips both the result and finish.
        val chosenLocation = Intent()
        chosenLocation.putExtra(
          "LOCATION_SELECTOR_CHOSEN_NAME", binding.locationName)
        chosenLocation.putExtra(
          "LOCATION_SELECTOR_CHOSEN_LOCATION",
          binding.selectedLocation)
        binding.activity?.setResult(Activity.RESULT_OK, chosenLocation)
        binding.activity?.finish()
      }
    }
  }
}
