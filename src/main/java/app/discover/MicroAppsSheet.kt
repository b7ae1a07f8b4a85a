/*
 * Drives a bottom sheet that lists enabled micro apps in a grid and opens the matching screen when
 * one is tapped. The caller sets _binding, activity, intentLauncher and viewModel; nothing in this
 * class assigns them, and every entry point returns early while the binding or activity is null.
 * SheetCallback is the sheet's state listener: it logs breadcrumbs, stores the state for
 * updateOverlay, fades and realigns views while sliding, and posts a delayed insets update to the
 * controller. populateMicroApps rebuilds the grid and its click handler, and the two event-bus
 * subscribers call it again on refresh events.
 */
package app.discover

import androidx.core.app.LocaleManagerCompat
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsTracker
import app.config.MicroAppLoader
import app.databinding2.ScrollableHomeBinding
import app.logging.AppLogger
import app.map.items.MainMapLowerSheetItem
import app.microapps.RefreshMicroAppsEvent
import app.microapps.StickyRefreshMicroAppsEvent
import app.personalization.CategoryFilter
import app.ui.list.MainMapLowerSheetAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.config.microapps.SupportedMicroApp
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.cycling.ui.CyclingActivity
import com.zendanex.itraffic.evcharging.ui.EvChargingStationActivity
import com.zendanex.itraffic.solveria.ui.SolveRiaActivity
import com.zendanex.itraffic.modules.twentyfouroverseven.activities.TwentyFourOverSevenActivity
import com.zendanex.itraffic.renvatix.view.activities.RenvaTixSearchActivity
import com.zendanex.itraffic.parking.view.activities.ParkingActivity
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.AttractionsListingActivity
import com.zendanex.itraffic.personalization.ui.activities.StadiumMapActivity
import com.zendanex.itraffic.dralelia.view.DraleLiaActivity
import com.zendanex.itraffic.ui.activities.PlacesActivity
import com.zendanex.itraffic.ui.activities.events.EventsHomeActivity
import com.zendanex.itraffic.utils.NavigationUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MicroAppsSheet {

  /**
   * Null once the view is gone; callbacks report an issue and stop instead of touching views.
   */
  var _binding: ScrollableHomeBinding? = null

  var activity: Activity? = null

  var sheetBehavior: BottomSheetBehavior<out View>? = null

  /**
   * Used only by the ADDRESS tile; when null, that tap does nothing after its analytics.
   */
  var intentLauncher: ActivityResultLauncher<Intent>? = null

  /**
   * Only the collapsed, hidden and half-expanded states pass their mode and a delayed insets
   * update to it.
   */
  var viewModel: MapInsetsController? = null

  /**
   * Read by updateOverlay; starts half-expanded, so the overlay treats the sheet as not expanded
   * until a state change arrives.
   */
  var sheetState: Int = BottomSheetBehavior.STATE_HALF_EXPANDED

  /**
   * Takes effect only once it is added to a BottomSheetBehavior as a callback.
   */
  val sheetCallback = SheetCallback()

  inner class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    // Breadcrumbs are logged before the binding check, so transitions still log after the view is
    // destroyed; screenName suppresses repeat logs and is updated only for the three states
    // listed, so dragging and settling neither log nor reset it.
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      if (newState != BreadcrumbTracker.screenName) {
        when (newState) {
          BottomSheetBehavior.STATE_EXPANDED -> {
            BreadcrumbTracker.logScreen(Breadcrumbs.DISCOVER_SHEET_MAXIMIZED)
            BreadcrumbTracker.screenName = newState
          }

          BottomSheetBehavior.STATE_COLLAPSED -> {
            BreadcrumbTracker.logScreen(Breadcrumbs.DISCOVER_SHEET_MINIMIZED)
            BreadcrumbTracker.screenName = newState
          }

          BottomSheetBehavior.STATE_HALF_EXPANDED -> {
            BreadcrumbTracker.logScreen(Breadcrumbs.DISCOVER_SHEET_MID)
            BreadcrumbTracker.screenName = newState
          }
        }
      }
      val binding = _binding
      if (binding == null) {
        AppLogger.reportIssue(
          "onStateChanged callback issue", "onStateChanged called with _binding = null, most likely after onDestroyView"
        )
        return
      }

      // The state is stored before updateOverlay so the dividers match the state just reached.
      sheetState = newState
      updateOverlay()

      val vm = viewModel
      // EXPANDED, DRAGGING and SETTLING leave the map insets untouched.
      when (newState) {
        BottomSheetBehavior.STATE_COLLAPSED,
        BottomSheetBehavior.STATE_HIDDEN,
        BottomSheetBehavior.STATE_HALF_EXPANDED,
        -> {
          vm?.let { insets ->
            insets.mode = newState
            // Peek height is read after mode is assigned, so the posted update carries the value
            // seen with the new mode in place.
            val newPeek = insets.peekHeight
            insets.postOnMainLooper(DelayedInsetsUpdate(insets, newPeek))
          }
        }
      }
    }

    // Sheet offsets run from 0 at collapsed to 1 at fully expanded, with negatives while hiding.
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
      val binding = _binding
      if (binding == null) {
        AppLogger.reportIssue(
          "onSlide callback issue", "onSlide called with _binding = null, most likely after onDestroyView"
        )
        return
      }

      val bottomDivider = binding.bottomDivider

      if (slideOffset > THRESHOLD_DIVIDER) {
        bottomDivider.visibility = View.VISIBLE
        // Fades the divider in over the last tenth of travel: offset 0.95 gives alpha (0.05 ×
        // 2550) = 127, and 1.0 gives 255.
        bottomDivider.background.alpha = ((slideOffset - 0.9) * 2550).toInt()
      } else {
        bottomDivider.visibility = View.GONE
      }

      // Centre the layout when the sheet is mostly open, otherwise anchor it to the scroll view
      if (slideOffset > THRESHOLD_REALIGN) {
        // If the holder has no binding yet, no realignment happens at this offset.
        val holderBinding = bindingHolder.binding
        if (holderBinding != null) {
          val params = holderBinding.layoutB.layoutParams as CoordinatorLayout.LayoutParams
          params.apply {
            gravity = Gravity.CENTER
            anchorId = View.NO_ID
          }
          // Params are reassigned so the coordinator lays the view out again with the new gravity
          // and anchor.
          holderBinding.layoutB.layoutParams = params
        }
      } else {
        val holderBinding = bindingHolder.binding
        if (holderBinding != null) {
          val params = holderBinding.layoutB.layoutParams as CoordinatorLayout.LayoutParams
          params.apply {
            // Below the threshold the view is pinned to the start edge of the scroll view instead
            // of centred.
            anchorId = holderBinding.scrollView.id
            anchorGravity = Gravity.START
          }
          holderBinding.layoutB.layoutParams = params
        }
      }
    }
  }

  /**
   * Only the expanded state forces the bottom divider fully opaque and hides the footer divider
   * (INVISIBLE keeps its space); other states only show the footer and leave the bottom divider as
   * onSlide last set it.
   */
  fun updateOverlay() {
    val binding = _binding ?: return

    when (sheetState) {
      BottomSheetBehavior.STATE_EXPANDED -> {
        binding.bottomDivider.visibility = View.VISIBLE
        binding.bottomDivider.background.alpha = 255
        binding.footerDivider.visibility = View.INVISIBLE
      }

      else -> {
        binding.footerDivider.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Declared after sheetCallback but still set during construction; the callback reads it only
   * when the sheet moves.
   */
  val bindingHolder = BindingHolder()

  /**
   * Replaces the layout manager and adapter on each call, so repeated refresh events rebuild the
   * grid from the current enabled list.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun populateMicroApps() {
    val activity = activity ?: return
    val binding = _binding ?: return

    binding.recyclerMicroAppsGrid.layoutManager =
      GridLayoutManager(
        activity,
        when {
          // Larger text gets fewer columns: font scale 1.3 gives 2 columns, 1.6 gives 1, and the
          // default scale gives 3.
          activity.resources.configuration.fontScale >= 1.5f -> 1
          activity.resources.configuration.fontScale >= 1.15f -> 2
          else -> 3
        }

      )

    // Apps without a local drawable get a null image id, leaving only the imageUrl carried in the
    // item.
    val items = MicroAppLoader.getEnabledMicroApps().map {
      val imageId = when (it.app) {
        SupportedMicroApp.PARKING -> R.drawable.img_parking
        SupportedMicroApp.CYCLING -> R.drawable.img_cycling
        SupportedMicroApp.ADDRESS -> R.drawable.img_address
        SupportedMicroApp.ADD_YOUR_BUSINESS -> R.drawable.img_business
        SupportedMicroApp.EVENTS -> R.drawable.img_events
        SupportedMicroApp.METRO -> R.drawable.img_metro
        SupportedMicroApp.PLACES -> R.drawable.img_places
        SupportedMicroApp.TWENTY_FOUR_SEVEN -> R.drawable.img_24_over_7
        SupportedMicroApp.CHARGING_STATIONS -> R.drawable.selector_charging_stations_icon
        SupportedMicroApp.STADIUMS -> R.drawable.selector_stadiums_icon
        else -> null
      }
      MainMapLowerSheetItem(it.id, it.name, imageId, it.imageUrl, it.isNew)
    }

    // The tapped item is looked up again by id in the current enabled list; if it is no longer
    // there the tap is ignored, and with duplicate ids the first match wins.
    binding.recyclerMicroAppsGrid.adapter = MainMapLowerSheetAdapter(ArrayList(items)) { item ->
      val microApp = MicroAppLoader.getEnabledMicroApps().find { microApp -> microApp.id == item.id }
        ?: return@MainMapLowerSheetAdapter

      val analyticsTracker = AnalyticsTracker

      val analyticsName =
        when (microApp.app) {
          SupportedMicroApp.ASHGHAL -> "Ashghl Updates"
          SupportedMicroApp.CHARGING_STATIONS -> "Charging stations"
          SupportedMicroApp.CYCLING -> "Cycling"
          SupportedMicroApp.METRO -> "Metro Station"
          // These two take their name from the app's extras, so a missing key yields no analytics
          // event.
          SupportedMicroApp.SPECIAL_POI, SupportedMicroApp.ATTRACTIONS_CATEGORY -> microApp.extras["analyticsName"]
          SupportedMicroApp.TWENTY_FOUR_SEVEN -> "24/7"
          else -> null
        }

      // An empty map means no name was found; the tap is then logged as a diagnostic instead of an
      // analytics event.
      val props = (analyticsName?.let { mapOf("name" to it) }) ?: mapOf()
      if (props.isNotEmpty()) {
        analyticsTracker.logEvent(
          "tap_on_micro_app_icon", props, System.currentTimeMillis()
        )
      } else {
        AppLogger.log(
          false, "analytics", "analyticsLog", "not able to find name for microApp $microApp"
        )
      }

      // Navigation runs whatever the analytics outcome; each branch reads activity at tap time and
      // stops if it is gone, and apps with no branch here only produce the analytics above.
      when (microApp.app) {
        SupportedMicroApp.ADDRESS -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          BreadcrumbTracker.logScreen(Breadcrumbs.QAR_SERVICE)

          analyticsTracker.logEvent(
            "tap_on_qars_functionality", mapOf("place" to "Atlas Services"), System.currentTimeMillis()
          )

          // Launched through the launcher so its result returns to the launcher's callback rather
          // than to this class.
          intentLauncher?.launch(
            Intent(
              activity,
              RenvaTixSearchActivity::class.java
            ), null
          )
        }

        SupportedMicroApp.ADD_YOUR_BUSINESS -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          BreadcrumbTracker.logScreen(Breadcrumbs.ADD_BUSINESS_SCREEN)

          val context = ConsumerItrafficApp.getContext()
          // The app-level locale wins; only when none is set is the first system locale used.
          val currentLanguage = AppCompatDelegate.getApplicationLocales()[0] ?: LocaleManagerCompat.getSystemLocales(context)[0]

          // Only a language code of ar, in any case, selects the Arabic page; every other locale,
          // or a null one, gets English.
          val url = if (currentLanguage?.language.equals("ar", ignoreCase = true)) {
            "https://poi.portal.example/?lng=ar"
          } else {
            "https://poi.portal.example/?lng=en"
          }

          NavigationUtils.openWebView(activity, activity.getString(R.string.add_your_business_title), url)
        }

        SupportedMicroApp.EVENTS -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          BreadcrumbTracker.logScreen(Breadcrumbs.EVENTS_SCREEN)
          activity.startActivity(Intent(activity, EventsHomeActivity::class.java))
        }

        SupportedMicroApp.PARKING -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          BreadcrumbTracker.logScreen(Breadcrumbs.PARKING_SCREEN)
          activity.startActivity(Intent(activity, ParkingActivity::class.java))
        }

        SupportedMicroApp.PLACES -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          BreadcrumbTracker.logScreen(Breadcrumbs.PLACES_SCREEN)
          activity.startActivity(Intent(activity, PlacesActivity::class.java))
        }

        SupportedMicroApp.SPECIAL_POI -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          val extras = microApp.extras
          // Empty extras abort before any breadcrumb is logged.
          if (extras.isEmpty()) return@MainMapLowerSheetAdapter
          BreadcrumbTracker.logScreen(Breadcrumbs.SPECIAL_POI_SCREEN)
          // A missing or non-integer categoryId cancels the launch after the breadcrumb has been
          // logged.
          val categoryId = extras["categoryId"]?.let {
            it.toIntOrNull()
          } ?: return@MainMapLowerSheetAdapter
          // Strict parsing accepts only exact "true" or "false", so a value like "TRUE" or a
          // missing key falls back to true.
          val allowCollision = extras["shouldAllowCollision"]?.let { shouldAllowCollision ->
            shouldAllowCollision.toBooleanStrictOrNull()
          } ?: true
          val intent = Intent(activity, DraleLiaActivity::class.java)
          intent.putExtra("type_id_key", categoryId)
          intent.putExtra("title_key", microApp.name)
          intent.putExtra("shouldAllowCollision_key", allowCollision)
          activity.startActivity(intent)
        }

        SupportedMicroApp.CYCLING -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          BreadcrumbTracker.logScreen(Breadcrumbs.CYCLE_SCREEN)

          activity.startActivity(Intent(activity, CyclingActivity::class.java))
        }

        SupportedMicroApp.METRO -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          BreadcrumbTracker.logScreen(Breadcrumbs.METRO_SCREEN)
          AnalyticsTracker.trackMetroScreenOpened(
            "Micro App"
          )

          activity.startActivity(Intent(activity, SolveRiaActivity::class.java))
        }

        SupportedMicroApp.TWENTY_FOUR_SEVEN -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          BreadcrumbTracker.logScreen(Breadcrumbs.TWENTY_FOUR_SCREEN)
          activity.startActivity(
            Intent(activity, TwentyFourOverSevenActivity::class.java)
          )
        }

        SupportedMicroApp.CHARGING_STATIONS -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          BreadcrumbTracker.logScreen(Breadcrumbs.CHARGING_SCREEN)
          activity.startActivity(
            Intent(activity, EvChargingStationActivity::class.java)
          )
        }

        SupportedMicroApp.STADIUMS -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          BreadcrumbTracker.logScreen(Breadcrumbs.STADIUMS_SCREEN)

          activity.startActivity(
            StadiumMapActivity.createIntent(
              activity, activity.resources.getString(R.string.stadiums), null
            )
          )
        }

        SupportedMicroApp.ATTRACTIONS_CATEGORY -> {
          val activity = activity ?: return@MainMapLowerSheetAdapter
          // Unlike SPECIAL_POI, the breadcrumb is logged before extras are checked, so an aborted
          // launch still records it.
          BreadcrumbTracker.logScreen(Breadcrumbs.ATTRACTION_LISTINGS)
          val extras = microApp.extras
          if (extras.isEmpty()) return@MainMapLowerSheetAdapter
          val categoryId = extras["categoryId"]?.let {
            it.toIntOrNull()
          } ?: return@MainMapLowerSheetAdapter

          activity.startActivity(
            AttractionsListingActivity.IntentFactory.createIntent(
              activity,
              microApp.name,
              AttractionDetailsOriginatorEnum.MICRO_APPS,
              CategoryFilter(categoryId)
            )
          )
        }

        else -> {}
      }
    }
  }

  /**
   * Delivered on the main thread because populateMicroApps touches views; it only fires while this
   * object is registered on the bus.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onRefreshMicroAppsEvent(refreshMicroAppsEvent: RefreshMicroAppsEvent) {
    populateMicroApps()
  }

  /**
   * Sticky delivery replays the last posted event on registration, so a refresh sent before the
   * sheet registered still fills the grid.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onRefreshMicroAppsEvent(refreshMicroAppsEvent: StickyRefreshMicroAppsEvent) {
    populateMicroApps()
  }

  companion object {
    /**
     * Slide offset above which the layout is centred instead of anchored to the scroll view.
     */
    const val THRESHOLD_REALIGN = 0.4f
    /**
     * Slide offset above which the bottom divider is shown and faded in.
     */
    const val THRESHOLD_DIVIDER = 0.9f
  }
}
