/*
 * Runs the home map screen: it hosts a child map fragment, a micro-apps bottom sheet, a row of
 * search category shortcuts and a bottom menu that describes the currently selected place. Map
 * taps, layer symbol taps, share links, search results and saved address changes arrive as
 * EventBus events or activity results. Each of them turns its payload into the single `locatable`
 * selection, and showSelectedDestination then opens the menu, hides the home controls and moves
 * the camera. Map layer holders are built once the map reports it has loaded, and they are
 * attached on resume and detached on pause. Work that needs a loaded map, such as an incoming
 * shared destination or the first zoom to the user, waits until onMapLoaded sets mapReady.
 */
package com.zendanex.itraffic.modules.home.fragments

import app.util.AppUtils

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import appevents.IncomingShareLinkEvent
import app.data.SearchCategoryCache
import events.BoardingCompletedEvent
import app.bookmark.BookmarkDateAdapter
import app.bookmark.BookmarkMapper
import app.dorverix.BottomMenuPresenter
import app.dorverix.NavigationPresenter
import config.BuildFlags
import app.ui.list.HeaderData
import app.ui.list.MapSearchCategoryAdapter
import app.twentyfour.SpacingDecoration
import app.map.items.MapSearchCategory
import app.navigation.preview.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.EdgeInsets
import com.mapbox.turf.TurfJoins
import com.zendanex.itraffic.R
import com.zendanex.itraffic.constants.MapLayerIds
import com.zendanex.itraffic.data.DataManager
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.entity.SearchCategory
import com.zendanex.itraffic.entity.SearchCategoriesContainer
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress
import com.zendanex.itraffic.homeworkaddress.view.HomeWorkAddressSetupActivity
import com.zendanex.itraffic.solveria.ui.SolveRiaActivity
import com.zendanex.itraffic.msgmaps.map.constants.BuiltInMapSymbolsType
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.personalization.ui.activities.StadiumMapActivity
import com.zendanex.itraffic.promotions.entities.Promotion
import com.zendanex.itraffic.ui.activities.GlobalDestinationSearchActivity
import com.zendanex.itraffic.ui.activities.SearchCategoriesActivity
import com.zendanex.itraffic.ui.activities.SearchResultsActivity
import com.zendanex.itraffic.utils.AddressResultHandler
import com.zendanex.itraffic.utils.DestinationFactories
import com.zendanex.itraffic.utils.UiHelper
import com.zendanex.itraffic.utils.ParkingUtils
import com.zendanex.itraffic.utils.PoiTypeFilter
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.Locatable
import com.zendanex.msgproxyserver.entity.TextWithLocale
import app.snackbar2.SnackbarManager
import app.view.util.ViewUtils
import app.config2.ConfigRepository
import app.databinding2.ScrollableHomeBinding
import app.stores.CymeMexReportStore
import app.stores.SearchCategoryStore
import destinationmapping.LocatableMapper
import com.zendanex.itraffic.utils.NavigationUtils
import app.navigation2.ClickDispatcher
import app.maplayers2.EventLayer
import app.util2.MapUtils
import app.geofence.Geofence
import app.geofence.Geofence.GeoUtils.isOutsideBoundary
import geo.LocationUtils
import app.home.tasks.BusPostRunnable
import app.home.tasks.DelayedTask
import app.home.tasks.DestinationDialogTask
import app.home.tasks.DestinationHandler
import app.home.tasks.DestinationSelectHandler
import app.home.tasks.FragmentCallbacks
import app.home.tasks.LifecycleTask
import app.home.tasks.NoOpClickListener
import app.home.tasks.ShowDestinationCallback
import app.home.tasks.ShareListCallback
import app.home.tasks.PoiOrEventTask
import app.home.tasks.ShareLinkTask
import app.discover.DeferredActionRunnable
import app.discover.DelayedInsetsUpdate
import app.discover.LocationAlertController
import app.discover.MapInsetsController
import app.discover.MapRefreshAction
import app.discover.MicroAppsSheet
import app.discover.SheetResetAction
import app.discover.RealTimeUpdateErrorHandler
import app.discover.SheetRefreshAction
import app.addresses.DefaultServices
import homework.HomeAddressDataSourceUpdatedEvent
import app.addresses.AlternateServices
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.dralelia.DraleLiaLayer
import app.events.listeners.FilterActionClickListener
import app.events.listeners.ParkingActionClickListener
import app.events.listeners.SignInAndNavigationClickListener
import app.navigation.PermissionUtils
import localization.InstructionText
import app.receiver.AppLanguageHelper
import app.location.LocationHolder
import app.location.events.LocationReceivedEvent
import app.logging.AppLogger as Logger
import mainscreen.MainNavigation
import app.map.model.MapMarker
import app.map.model.MapPoi
import app.map.model2.SymbolValue
import app.map.model2.NoSelectionEvent
import app.map.model2.MapCurrentLocationSelectedEvent
import app.map.model2.TypedLabel
import app.map.model2.MapLoadedEvent
import app.map.model2.GeoSize
import app.map.model2.MapSelectionDismissedEvent
import app.map.model2.LabelEntry
import app.map.model2.FollowStoppedEvent
import app.map.model2.FollowStartedEvent
import app.map.address.SavedAddressLayer
import app.maplayers2.MapFragmentHolder
import app.map.layers3.SavedParkingLayer
import app.maplayers2.ParkingLayer
import app.map.layers3.StadiumParkingPercentLayer
import app.config3.DescriptorRepository
import app.map.FragmentClickListener
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.MapPayload
import ui.LocationMapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.maplayers2.CymeMexMapLayer
import app.promotions.map.PromotionsMapLayer
import overlays.StadiumsLayerManager
import app.parking.save.SavedParking
import app.parking.save.ParkingSaveController
import app.parking.save.SavedParkingDataSource
import app.user.model.DataChange
import app.navigation.utils.LocationHelper
import permissions.PermissionManager
import prayertimes.PrayerTimesHelper
import promotiondata.PromotionsDataSource
import promotiondata.PromotionsService
import app.address.util.SavedRenvaTixDataSource
import app.address.util.SavedRenvaTixDataSourceUpdatedEvent
import routes.RouteLayerManager
import app.share.SearchTarget
import app.camera.timesignature.SeldaBex
import mainscreen.MapClickHandler
import app.maplayers2.BookmarkMapLayer
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The lateinit presenters and controllers are set in onCreate and onViewCreated, so onPause,
 * onResume and onDestroyView all assume that onViewCreated has already run.
 */
class HomeFragment : Fragment() {
    private var mainScreenListener: MainNavigation? = null
    /**
     * The place the bottom menu currently describes. Every selection path replaces it before
     * calling showSelectedDestination, which does nothing while it is null.
     */
    var locatable: Locatable? = null
    lateinit var bottomMenuAdapter: BottomMenuPresenter
    private lateinit var dorveRixActionsDelegate: NavigationPresenter
    lateinit var mapPaddingHelper: MapInsetsController
    private lateinit var connectionProblemsReporter: RealTimeUpdateErrorHandler
    private lateinit var outsideQatarProblemReporter: LocationAlertController
    /**
     * Holds a shared destination that arrived before the map loaded, until onMapLoaded hands it to
     * handleIncomingDestination.
     */
    private var pendingDestination: Destination? = null
    /**
     * The flag, not the destination, decides whether onMapLoaded runs the deferred hand-off. If
     * the stored destination is null, handleIncomingDestination shows its warning toast instead.
     */
    private var hasPendingDestination: Boolean = false
    lateinit var permissionManager: PermissionManager
    lateinit var parkingSavingHelper: ParkingSaveController
    /**
     * The last list stored by refreshSearchCategories. onResume reads its home entry label to tell
     * whether the saved home address changed while the screen was away.
     */
    private var searchCategories: ArrayList<MapSearchCategory>? = null
    /**
     * Reset in each onViewCreated and set by the first MapLoadedEvent. It gates the deferred share
     * link, the initial zoom to the user, the location permission card, and whether onPause
     * unregisters from the bus.
     */
    private var mapReady = false
    /**
     * Becomes true once the first automatic camera move has been decided, so checkUserInsideQatar
     * stops re-checking on later location events.
     */
    private var initialLocationHandled = false
    /**
     * Guards the fallback camera update in onMapLoaded so that it runs at most once per fragment
     * instance; nothing resets it.
     */
    private var mapInitialized: Boolean = false
    /**
     * Null from onDestroyView until the next onCreateView. Every `binding!!` use assumes the view
     * exists at that moment.
     */
    var binding: ScrollableHomeBinding? = null
    /**
     * Outlives the view. onViewCreated fills in its binding, activity, launcher, view model and
     * sheet behavior, and onDestroyView clears them again.
     */
    val sheetController = MicroAppsSheet()
    /**
     * Records map gestures through trackMapGesture and receives the host navigation through a weak
     * reference in onAttach; it is cleaned up in onDestroyView.
     */
    private val eventTracker = MapClickHandler()
    /**
     * Map layer holders created in onMapLoaded. They are attached on resume and detached on pause,
     * then cleaned up and removed in onDestroyView, so each new view builds a fresh set.
     */
    private val dorveRixHelper = ArrayList<MapFragmentHolder>()
    val snackbarHelper: SnackbarManager = SnackbarManager()

    /**
     * Registered while the fragment is constructed, because the activity result API requires
     * registration before the fragment is started. openGlobalSearch launches it, and a chosen
     * destination comes back here.
     */
    private val globalSearchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                // A missing or non-Destination extra leaves the selection unchanged.
                val destination = intent?.getSerializableExtra(EXTRA_DESTINATION) as Destination?

                if (destination != null) {
                    // The task runs in a later main-thread message, after this result callback has
                    // returned.
                    Handler(Looper.getMainLooper()).post(PoiOrEventTask(destination, 0, this))
                }
            }
        }

    /**
     * Launched by the sheet controller, which receives it as its intentLauncher in onViewCreated.
     * AddressResultHandler extracts the destination, which is then handled in a posted
     * DelayedTask.
     */
    private val destinationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AddressResultHandler(this) { destination ->
                Handler(Looper.getMainLooper()).post(DelayedTask(this, 0, destination))
            }
        )

    /**
     * Dismisses the snackbar, clears a shown destination, moves an expanded sheet to half
     * expanded, or finishes the activity, in that order of precedence.
     */
    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (snackbarHelper.isShown()) {
                    snackbarHelper.dismiss()
                } else {
                    // This is the menu opened by showSelectedDestination. Closing it also brings
                    // back the home controls through restoreMapLayout and removes the selected
                    // marker from the map.
                    val menuView = bottomMenuAdapter.menuHolder.currentMenu
                    if (menuView != null && menuView.visibility == View.VISIBLE) {
                        bottomMenuAdapter.dismissMenu()
                        restoreMapLayout()
                        getMapFragment()?.gestureController?.clearSelectedMarker()
                    } else {
                        val microAppsSheet = sheetController
                        // If the sheet is expanded but its binding is already gone, this press
                        // does nothing, and the activity is not finished either.
                        if (microAppsSheet.sheetState == BottomSheetBehavior.STATE_EXPANDED) {
                            val sheetBinding = microAppsSheet._binding
                            if (sheetBinding != null) {
                                microAppsSheet.sheetState = BottomSheetBehavior.STATE_HALF_EXPANDED
                                BottomSheetBehavior.from(sheetBinding.scrollView).state =
                                    BottomSheetBehavior.STATE_HALF_EXPANDED
                            }
                        } else {
                            // Reached only when no snackbar is shown, no menu is visible and the
                            // sheet is not expanded.
                            activity!!.finish()
                        }
                    }
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement MainNavigation, the listener stays null. The navigation
        // bar show and hide calls are then skipped, and the gesture handler is never set.
        if (context is MainNavigation) {
            mainScreenListener = context
            eventTracker.setMapGestureHandler(WeakReference(mainScreenListener!!))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both objects are created before super.onCreate and before any view exists, because
        // onViewCreated passes the presenter to BottomMenuPresenter. The presenter is released in
        // onDestroy, not onDestroyView, so one instance serves every view the fragment creates.
        dorveRixActionsDelegate = NavigationPresenter(this)
        parkingSavingHelper = ParkingSaveController(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root itself.
        binding = ScrollableHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        dorveRixActionsDelegate.release()
        snackbarHelper.dismiss()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The promotion video section follows the view: it is paused in onPause, resumed in
        // onResume and destroyed here.
        bottomMenuAdapter.promotionVideoSection?.onDestroy()
        eventTracker.cleanup()

        // Undoes the sheet setup from onViewCreated. The controller is a property that lives
        // longer than the view, so it is taken off the bus, its behavior callback is removed and
        // its view and activity references are cleared.
        val controller = sheetController
        EventBus.getDefault().unregister(controller)
        controller.bindingHolder.binding = null
        val sheetBehavior = controller.sheetBehavior
        if (sheetBehavior != null) {
            sheetBehavior.removeBottomSheetCallback(controller.sheetCallback)
        }
        controller.sheetBehavior = null
        controller.intentLauncher = null
        controller._binding = null
        controller.activity = null

        // Both reporters were registered on the bus in onViewCreated. Their dialogs are dismissed
        // together with the view.
        AppUtils.unregisterBus(connectionProblemsReporter)
        connectionProblemsReporter.errorDialog.dismiss()

        AppUtils.unregisterBus(outsideQatarProblemReporter)
        outsideQatarProblemReporter.alertDialog?.dismiss()
        outsideQatarProblemReporter.alertDialog = null

        AppUtils.unregisterBus(this)

        // Each layer holder is cleaned up and the list is emptied, so onMapLoaded builds a new set
        // for the next view.
        dorveRixHelper.forEach { it.cleanup() }
        dorveRixHelper.clear()

        // onViewCreated adds the callback again, so removing it here keeps one registration per
        // view.
        backPressedCallback.remove()
        binding = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Until the map has loaded, the fragment stays on the bus while paused, so a
        // MapLoadedEvent posted in the background still reaches onMapLoaded.
        if (mapReady) {
            AppUtils.unregisterBus(this)
        }

        dorveRixHelper.forEach { it.detach() }

        bottomMenuAdapter.promotionVideoSection?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, which only happens once the map has loaded.
        AppUtils.registerBus(this)

        dorveRixHelper.forEach { it.attach() }

        bottomMenuAdapter.promotionVideoSection?.onResume()

        // The home entry label depends on whether a home address is saved
        val items = searchCategories
        // The categories are reloaded only when the home entry's label no longer matches the
        // expected one. For example, a list built with home_section while no address was saved
        // stops matching once an address is saved, because the expected label becomes home. With
        // no list, an empty list or no home entry, nothing is reloaded.
        var shouldReloadCategories = false
        if (items != null && items.isNotEmpty()) {
            val homeAddress = DefaultServices.DEFAULT.get()
            val homeItemName = items.firstOrNull { it.id == HOME_CATEGORY_ID }?.name
            if (homeItemName != null) {
                shouldReloadCategories =
                    homeItemName != getString(if (homeAddress != null) R.string.home else R.string.home_section)
            }
        }

        if (shouldReloadCategories)
            refreshSearchCategories()

        binding!!.shortcutsCard.visibility = View.VISIBLE

        val context = requireContext()
        // Prayer entries are looked up by day and month in "dd-MM" form, so 5 March is the key
        // "05-03".
        val prayers = PrayerTimesHelper.prayerEntries
        // Locale.ENGLISH keeps the key digits in Latin form whatever language the app uses.
        val locale = Locale.ENGLISH
        val todaysKey = SimpleDateFormat("dd-MM", locale).format(Date())
        val todayPrayer = prayers[todaysKey]
        var nextPrayerName: String? = null
        // A prayer line is shown only when both today's and tomorrow's entries exist. Otherwise
        // nextPrayerName stays null and both prayer views are hidden.
        if (todayPrayer != null) {
            val tomorrowFormatted =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM", locale))
                } else {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                    SimpleDateFormat("dd-MM", locale).format(calendar.time)
                }
            val tomorrowPrayer = prayers[tomorrowFormatted]
            if (tomorrowPrayer != null) {
                nextPrayerName =
                    when {
                        // Today's five times are checked in day order and the first upcoming one
                        // wins. Once isha has passed, tomorrow's fajr is shown instead.
                        PrayerTimesHelper.isUpcoming(todayPrayer.fajr) ->
                            PrayerTimesHelper.formatPrayer(context, 2131952622, todayPrayer.fajr)
                        PrayerTimesHelper.isUpcoming(todayPrayer.zuhr) ->
                            PrayerTimesHelper.formatPrayer(context, 2131952625, todayPrayer.zuhr)
                        PrayerTimesHelper.isUpcoming(todayPrayer.asr) ->
                            PrayerTimesHelper.formatPrayer(context, 2131952621, todayPrayer.asr)
                        PrayerTimesHelper.isUpcoming(todayPrayer.maghrib) ->
                            PrayerTimesHelper.formatPrayer(context, 2131952624, todayPrayer.maghrib)
                        PrayerTimesHelper.isUpcoming(todayPrayer.isha) ->
                            PrayerTimesHelper.formatPrayer(context, 2131952623, todayPrayer.isha)
                        else -> {
                            PrayerTimesHelper.formatPrayer(context, 2131952622, tomorrowPrayer.fajr)
                        }
                    }
            }
        }

        if (nextPrayerName != null) {
            binding!!.prayerIcon.visibility = View.VISIBLE
            binding!!.prayerTime.visibility = View.VISIBLE
            binding!!.prayerTime.text = nextPrayerName
        } else {
            binding!!.prayerIcon.visibility = View.GONE
            binding!!.prayerTime.visibility = View.GONE
        }
    }

    /**
     * The order of steps matters here. The permission manager and bottomMenuAdapter are created
     * before MapInsetsController, which takes the adapter. mapPaddingHelper must exist before the
     * map builder reads its heights. The back callback is added last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window: Window? = activity?.window
        if (window != null) {
            window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.white)
        }

        // The bottom divider starts fully transparent and hidden.
        binding!!.bottomDivider.background.alpha = 0
        binding!!.bottomDivider.visibility = View.GONE

        permissionManager = PermissionManager(this)

        AppUtils.registerBus(this)

        bottomMenuAdapter =
            BottomMenuPresenter(
                requireActivity(),
                binding!!.lowerMenuChild,
                dorveRixActionsDelegate,
                FragmentCallbacks(this)
            )

        binding!!.searchBar.cardView.setOnClickListener(
            ParkingActionClickListener(
                2,
                this
            )
        )

        binding!!.searchBar.profileButton.setOnClickListener(
            SignInAndNavigationClickListener(
                4,
                this
            )
        )

        binding!!.menuButton.setOnClickListener(
            ClickDispatcher(
                3,
                this
            )
        )

        binding!!.myLocationButton.setOnClickListener(
            ActionClickListener(
                2,
                this
            )
        )

        binding!!.shortcutsCard.setOnClickListener(
            FragmentClickListener(
                3,
                this
            )
        )

        val controller = sheetController
        controller.activity = activity
        val controllerActivity = controller.activity
        // The peek height is 132 dp converted to pixels, so 396 px at a density of 3, or 0 when
        // the controller has no activity.
        val peekHeight = if (controllerActivity == null) 0 else AppUtils.dpToPx(controllerActivity, 132).toInt()
        mapPaddingHelper = MapInsetsController(this, peekHeight, controller.sheetState, bottomMenuAdapter)

        val sheetBinding = binding!!
        controller._binding = sheetBinding
        controller.intentLauncher = destinationLauncher
        controller.viewModel = mapPaddingHelper
        controller.bindingHolder.binding = sheetBinding

        // Each reporter is registered on the bus at once and unregistered in onDestroyView. Its
        // timestamp is reset to 0 for every new view.
        connectionProblemsReporter = RealTimeUpdateErrorHandler(this).also {
            AppUtils.registerBus(it)
            it.lastErrorTime = 0L
        }

        outsideQatarProblemReporter = LocationAlertController(this).also {
            AppUtils.registerBus(it)
            it.lastCheckTime = 0L
        }

        val attachedActivity = controller.activity
        if (attachedActivity != null) {
            val attachedBinding = controller._binding
            if (attachedBinding != null) {
                // The sheet always starts half expanded. If the controller still holds a behavior
                // from an earlier view, the shared callback is removed from it before the new
                // behavior is looked up, so the callback is never registered twice.
                controller.sheetState = BottomSheetBehavior.STATE_HALF_EXPANDED
                val previousBehavior = controller.sheetBehavior
                val sheetCallback = controller.sheetCallback
                if (previousBehavior != null) {
                    previousBehavior.removeBottomSheetCallback(sheetCallback)
                }
                val behavior = BottomSheetBehavior.from(attachedBinding.scrollView)
                controller.sheetBehavior = behavior
                // At a font scale of 1.5 or larger, the sheet title gets a different string
                // resource.
                if (attachedActivity.resources.configuration.fontScale >= 1.5) {
                    attachedBinding.sheetTitle.setText(2131952953)
                }
                // With fit-to-contents off, the behavior stops at the half-expanded ratio between
                // collapsed and expanded. With hideable off, the sheet cannot be swiped away.
                behavior.isFitToContents = false
                behavior.isHideable = false

                var halfExpandedRatio = 0.0f
                val ratioActivity = controller.activity
                if (ratioActivity != null) {
                    val ratioBinding = controller._binding
                    if (ratioBinding != null) {
                        val height = ratioBinding.contentContainer.height
                        // The ratio is 386 dp divided by the container height, capped at 0.4. At a
                        // density of 3, 386 dp is 1158 px, so a 2000 px container gives 0.579,
                        // which is capped to 0.4, while a 3500 px container gives about 0.33. A
                        // container not yet measured has height 0, which makes the float division
                        // infinite, and that is also capped to 0.4.
                        halfExpandedRatio = minOf(AppUtils.dpToPx(ratioActivity, 386) / height, 0.4f)
                    }
                }
                behavior.halfExpandedRatio = halfExpandedRatio

                val peekActivity = controller.activity
                behavior.peekHeight = if (peekActivity == null) 0 else AppUtils.dpToPx(peekActivity, 132).toInt()
                behavior.state = controller.sheetState

                // The padding update below runs only when the ratio was capped to exactly 0.4.
                // With a smaller ratio, the helper's expanded flag and mode keep their earlier
                // values.
                if (behavior.halfExpandedRatio == 0.4f) {
                    val paddingHelper = controller.viewModel
                    if (paddingHelper != null) {
                        paddingHelper.expanded = true
                    }
                    if (paddingHelper != null) {
                        val state = behavior.state
                        // behavior.state was just set from controller.sheetState. For one of the
                        // three listed states, the helper records that state and posts an inset
                        // update that uses its peek height.
                        if (state == BottomSheetBehavior.STATE_COLLAPSED ||
                            state == BottomSheetBehavior.STATE_HIDDEN ||
                            state == BottomSheetBehavior.STATE_HALF_EXPANDED
                        ) {
                            paddingHelper.mode = state
                            val offset = paddingHelper.peekHeight
                            paddingHelper.postOnMainLooper(DelayedInsetsUpdate(paddingHelper, offset))
                        }
                    }
                }

                behavior.addBottomSheetCallback(sheetCallback)
                controller.updateOverlay()

                val spacing = AppUtils.dpToPx(attachedActivity.baseContext, 4).toInt()
                val decoration = SpacingDecoration(spacing)
                val sheetRecycler = attachedBinding.recyclerMicroAppsGrid
                // The 4 dp spacing is added only when the grid has no decoration yet, so spacing
                // is never added twice.
                if (sheetRecycler.itemDecorationCount == 0) {
                    sheetRecycler.addItemDecoration(decoration)
                }
                controller.populateMicroApps()
                // Registered after populateMicroApps; onDestroyView unregisters it.
                EventBus.getDefault().register(controller)
            }
        }

        // Match the emulated status bar to the system status bar height
        val emulatedStatusBar = binding!!.emulatedStatusBar
        val layoutParams = emulatedStatusBar.layoutParams as ViewGroup.LayoutParams
        // status_bar_height is the platform's own dimension resource. When it cannot be found, the
        // top of the window's visible display frame is used instead.
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight: Int
        if (identifier > 0) {
            statusBarHeight = resources.getDimensionPixelSize(identifier)
        } else {
            val rect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
            statusBarHeight = rect.top
        }
        layoutParams.height = statusBarHeight
        emulatedStatusBar.layoutParams = layoutParams

        // In debug builds, a separate SnackbarManager shows a dev-mode notice. The back press and
        // onDestroy only act on snackbarHelper, not on this one.
        if (BuildFlags.isDebugBuild()) {
            val currentActivity = activity
            if (currentActivity != null) {
                SnackbarManager().show(
                    currentActivity,
                    currentActivity.getString(R.string.dev_mode_message),
                    currentActivity.getString(R.string.hide_action),
                    null,
                    -1L,
                    NoOpClickListener()
                )
            }
        }

        // Reset for each new view; onMapLoaded sets it again.
        mapReady = false

        // A map fragment that the child fragment manager has restored, for example after the view
        // is recreated, is reused. In that case only a sheet reset is posted instead of building a
        // new map.
        if (childFragmentManager.findFragmentByTag(
                "TAG_MAP_FRAGMENT"
            ) == null
        ) {
            val builder = MapFragmentBuilder(MapMode.COMPASS)
            builder.mapSettingsButtonEnabled = true
            builder.longClickEnabled = true
            builder.poisEnabled = true
            builder.speedCamerasEnabled = true
            builder.roadBlocksEnabled = true
            builder.setMapLanguage(
                if (AppLanguageHelper.isArabicSelected()) MapLanguage.ARABIC else MapLanguage.ENGLISH
            )
            builder.myLocationEnabled = true
            builder.trafficEnabled = true
            builder.setClickOptions(true, true, true, true)
            // EdgeInsets takes top, left, bottom and right. The top inset is the status bar plus
            // toolbar height and the right inset is the toolbar height. The compass padding is the
            // same with 16 dp added on the left.
            val focalPoint = EdgeInsets(
                mapPaddingHelper.statusAndToolbarHeight.toDouble(),
                0.0,
                0.0,
                mapPaddingHelper.toolbarHeight.toDouble()
            )
            builder.padding = focalPoint
            builder.uiPadding = focalPoint
            val landscapeLeft = AppUtils.dpToPx(requireContext(), 16).toDouble()
            builder.compassPadding = EdgeInsets(
                mapPaddingHelper.statusAndToolbarHeight.toDouble(),
                landscapeLeft,
                0.0,
                mapPaddingHelper.toolbarHeight.toDouble()
            )
            // The initial zoom uses a location payload created with true. The later fallback
            // camera updates pass false.
            builder.initialZoom = MapPayload.LocationPayload(true)
            val descriptor = DescriptorRepository.loadMapSettingsDescriptor()
            builder.mapSettingsDescriptor = descriptor
            builder.addLayersOrder(MapLayerIds.layerIds)
            val mapFragment = builder.build()

            // Added under "TAG_MAP_FRAGMENT", the same tag that getMapFragment and several layer
            // holders look up.
            childFragmentManager.beginTransaction().add(
                R.id.mapHost, mapFragment, "TAG_MAP_FRAGMENT"
            ).commit()
        } else {
            val paddingHelper = mapPaddingHelper
            paddingHelper.postOnMainLooper(SheetResetAction(paddingHelper))
        }

        // Registered on the activity's dispatcher rather than tied to the view, so onDestroyView
        // removes it explicitly.
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    /**
     * The non-null cast throws when no fragment has the tag or the fragment is of another type.
     * The exception is logged as an error and null is returned, so callers use `?.`. This also
     * applies before the add transaction has been executed.
     */
    fun getMapFragment(): MapFragment? {
        return try {
            childFragmentManager.findFragmentByTag("TAG_MAP_FRAGMENT") as MapFragment
        } catch (e: Exception) {
            Logger.error("getMapFragment() failed", e)
            null
        }
    }

    /**
     * Stores one built list in searchCategories and gives the adapter a second, freshly built
     * list. The click handler then routes each tap by category id.
     */
    fun refreshSearchCategories() {
        val recycler = binding!!.recyclerSearchCategories
        searchCategories = buildSearchCategoryItems()
        recycler.adapter =
            MapSearchCategoryAdapter(
                buildSearchCategoryItems(),
                HeaderData { categoryId: Int ->
                    val categoriesDataSource = SearchCategoryStore.instance
                    val container = categoriesDataSource.get() as SearchCategoriesContainer?
                    val moreCategory = container?.moreCategory
                    // Routing: the store's "more" entry opens the full category list. The home
                    // entry shows the saved home address, or opens the setup screen when none is
                    // saved. The national address entry shows the saved address. Any other id is
                    // looked up among the visible categories, and the tap is ignored if no
                    // category has that id.
                    if (moreCategory != null && categoryId == moreCategory.id) {
                        AnalyticsTracker.trackSearchCategoryTap((categoriesDataSource.get() as SearchCategoriesContainer).moreCategory)
                        val context = requireActivity()
                        val intent = Intent(
                            requireActivity(),
                            SearchCategoriesActivity::class.java
                        )
                        context.startActivity(intent)
                    } else if (categoryId == HOME_CATEGORY_ID) {
                        val hwAddress = DefaultServices.DEFAULT.get()
                        if (hwAddress != null) {
                            // The flags value 6 has bit 2 set (6 and 2 = 2), so the destination is
                            // shown with the micro apps in the menu.
                            selectDestination(
                                this@HomeFragment,
                                toHomeWorkDestination(hwAddress),
                                6
                            )
                        } else {
                            val context = requireActivity()
                            context.startActivity(
                                HomeWorkAddressSetupActivity.IntentFactory.createIntent(requireContext(), true)
                            )
                        }
                    } else if (categoryId != NATIONAL_ADDRESS_CATEGORY_ID) {
                        val searchCategory =
                            categoriesDataSource.visibleSearchCategories.firstOrNull { it.id == categoryId }
                        if (searchCategory != null) {
                            AnalyticsTracker.trackSearchCategoryTap(searchCategory)

                            val id = searchCategory.id
                            val config = ConfigRepository.instance.get()
                            // Categories listed among the config's metro ids open the metro
                            // screen. A category matching the stadium descriptor's id opens the
                            // stadium map. All others open search results filtered to that
                            // category's POI types, with a title in the current locale.
                            if (PermissionUtils.parseIntegers(config?.metroSearchCategories).contains(id)) {
                                AnalyticsTracker.trackMetroScreenOpened("Search Category")
                                val activity = requireActivity()
                                val intent =
                                    Intent(activity, SolveRiaActivity::class.java)
                                activity.startActivity(intent)
                            } else {
                                val stadiumCategory = DescriptorRepository.loadStadiumDescriptor().searchCategory
                                if (stadiumCategory != null && stadiumCategory.toInt() == searchCategory.id) {
                                    val context = requireContext()
                                    val title = resources.getString(R.string.stadiums)
                                    startActivity(StadiumMapActivity.createIntent(context, title, null))
                                } else {
                                    val activity = requireActivity()
                                    val source = app.ui.content.Content.Limit()
                                    val title = InstructionText.getTextBasedOnCurrentLocale(
                                        searchCategory.arabicName,
                                        searchCategory.englishName
                                    )
                                    val filter = PoiTypeFilter(searchCategory.poiTypes)
                                    activity.startActivity(
                                        SearchResultsActivity.IntentBuilder.createIntent(activity, source, title, filter)
                                    )
                                }
                            }
                        }
                    } else {
                        // When no national address is saved, the tap does nothing.
                        val renvaTix = SavedRenvaTixDataSource.getAddress()
                        if (renvaTix != null) {
                            selectDestination(
                                this@HomeFragment,
                                UiHelper.createQarsDestination(
                                    requireActivity(),
                                    renvaTix.asResolvedRenvaTix()
                                ),
                                6
                            )
                        }
                    }
                })
    }

    fun buildSearchCategoryItems(): ArrayList<MapSearchCategory> {
        val categoriesDataSource = SearchCategoryStore.instance
        val categories = categoriesDataSource.visibleSearchCategories
        var slice: MutableList<SearchCategory> = categories
        val moreCategory = (categoriesDataSource.get() as SearchCategoriesContainer?)?.moreCategory

        // Show six categories followed by the "more" entry when there are too many
        if (categories.size > 7) {
            // Example: 10 visible categories give the first 6 plus the "more" entry, which is 8
            // items once home is put in front. Exactly 7 categories are all kept with no "more"
            // entry, again 8 items. A long list with no "more" category gives 6 categories plus
            // home.
            slice = categories.subList(0, 6)
            if (moreCategory != null) {
                slice.add(moreCategory)
            }
        }

        val poiCategories = ArrayList(slice.map {
            MapSearchCategory(
                it.id,
                InstructionText.getTextBasedOnCurrentLocale(it.arabicName, it.englishName),
                it.newIconUrl,
                null
            )
        })

        // The label is home when a home address is saved and home_section otherwise; onResume
        // checks against the same two strings. Both locale arguments get the same string, so the
        // label does not change with the locale.
        val homeCategoryLabel =
            if (DefaultServices.DEFAULT.get() != null) {
                getString(R.string.home)
            } else {
                getString(R.string.home_section)
            }

        poiCategories.add(
            0,
            MapSearchCategory(
                HOME_CATEGORY_ID,
                InstructionText.getTextBasedOnCurrentLocale(homeCategoryLabel, homeCategoryLabel),
                null,
                R.drawable.ic_home_category
            )
        )

        return poiCategories
    }

    /**
     * Reverses showSelectedDestination: it shows the menu button, shortcuts and sheet, anchors the
     * floating layout back to the sheet and shows the navigation bar. It then posts a map inset
     * refresh, which differs between portrait and landscape.
     */
    fun restoreMapLayout() {
        binding!!.menuButton.visibility = View.VISIBLE
        binding!!.shortcutsCard.visibility = View.VISIBLE
        val anchorHelper = sheetController.bindingHolder
        if (anchorHelper.binding != null) {
            val layoutParams =
                anchorHelper.binding!!.layoutB.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.anchorId = anchorHelper.binding!!.scrollView.id
            anchorHelper.binding!!.layoutB.layoutParams = layoutParams
        }
        mainScreenListener?.showNavigationBar()

        binding!!.scrollView.visibility = View.VISIBLE

        val paddingHelper = mapPaddingHelper
        // Nothing is posted once the helper's fragment reference has been cleared.
        val fragment = paddingHelper.fragmentRef.get()
        if (fragment != null) {
            if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                paddingHelper.postOnMainLooper { MapRefreshAction(0, paddingHelper).invoke() }
            else
                paddingHelper.postOnMainLooper(SheetRefreshAction(paddingHelper))
        }
    }

    /**
     * Decides the first automatic camera move, once. With no current location it returns without
     * deciding. It also marks the move as decided without moving anything when the my-location
     * button is hidden, a selection is shown, a share link is waiting or a destination is pending.
     */
    fun checkUserInsideQatar() {
        val location: Location = LocationHolder.currentLocation ?: return

        if (!initialLocationHandled) {
            if (binding!!.myLocationButton.visibility == View.VISIBLE &&
                locatable == null &&
                EventBus.getDefault().getStickyEvent(IncomingShareLinkEvent::class.java) == null &&
                pendingDestination == null
            ) {
                val userPoint = Point.fromLngLat(location.longitude, location.latitude)
                val qatarPolygon = Polygon.fromLngLats(listOf(Geofence.boundaryPoints))
                // TurfJoins.inside tests the user's point against the boundary polygon. Outside
                // it, the camera gets the fallback location update and the decision is final.
                val isUserInsideQatar = TurfJoins.inside(userPoint, qatarPolygon)

                if (!isUserInsideQatar) {
                    getMapFragment()?.applyCameraUpdate(MapPayload.LocationPayload(false), null)
                    initialLocationHandled = true
                    return
                }

                // Zoom only to a fix that is less than 30 seconds old
                val isLocationRecent = System.currentTimeMillis() - location.time < 30000L

                // Inside the boundary, the camera flies to zoom 14 only when the map is ready, the
                // fix is fresh and the fragment is visible. Otherwise the flag stays false, and
                // the next location event or map load tries again. For example, a fix that is 45 s
                // old is skipped.
                if (mapReady && isLocationRecent && isVisible) {
                    getMapFragment()?.flyToWithCallback(LocationMapper.toLatLng(location), 14.0, null)
                    initialLocationHandled = true
                }
                return
            }
        }
        initialLocationHandled = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookmarkDataSourceUpdatedEvent(bookmarkDataSourceUpdatedEvent: BookmarkDateAdapter) {
        val currentDestination = locatable

        // A shown favourite is refreshed from the updated bookmarks
        if (currentDestination != null && currentDestination is Destination) {
            if (currentDestination.destinationType == DestinationType.FAVOURITES) {
                val updatedBookmark =
                    BookmarkMapper.instance.getAll().firstOrNull { it.id == currentDestination.destinationId }

                if (updatedBookmark != null) {
                    locatable = LocatableMapper.fromBookmark(
                        updatedBookmark,
                        MapUtils.distanceToGeoPoint(
                            LocationHolder.currentLocation,
                            updatedBookmark.centerPoint
                        )
                    )
                } else {
                    locatable = null
                }
            }
        }

        // Whatever type locatable has, the menu is closed and then reopened from its current
        // value, so any shown selection is redrawn. A deleted favourite leaves locatable null, and
        // the menu stays closed.
        getMapFragment()?.gestureController?.clearSelectedMarker()

        bottomMenuAdapter.dismissMenu()
        restoreMapLayout()

        if (locatable != null) {
            pushDestinationToMap(null)
            showSelectedDestination(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuiltInItemSelectedEvent(builtInItemSelectedEvent: SymbolValue) {
        // Every built-in symbol tap is tracked before it is handled. A POI with no names gets
        // empty strings for both.
        eventTracker.trackMapGesture(builtInItemSelectedEvent)

        val metadata = builtInItemSelectedEvent.payload
        val symbolType = builtInItemSelectedEvent.type

        if (symbolType == BuiltInMapSymbolsType.MAP_POI) {
            val poiData = metadata as MapPoi

            val arabicName = poiData.arabicName ?: ""
            val englishName = poiData.englishName ?: ""

            val poiLocation = GeoPoint(poiData.latitude, poiData.longitude)

            // Map POI types are offset by 1000; -1 when the POI has no type
            val rawPoiType = poiData.category
            val poiType = if (rawPoiType == null) -1 else rawPoiType + 1000

            val poi = Poi(
                poiData.id, poiType, poiLocation, poiData.phoneNumber, englishName, arabicName
            )

            locatable = LocatableMapper.fromPoi(
                poi,
                MapUtils.distanceToGeoPoint(
                    LocationHolder.currentLocation,
                    poi.centerPoint
                ), false
            )
        } else if (symbolType == BuiltInMapSymbolsType.SPEED_CAMERA) {
            // For a speed camera, the payload itself becomes the selection. For any other symbol
            // type, locatable keeps its earlier value, and that value is shown again.
            locatable = metadata as SeldaBex
        }

        showSelectedDestination(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeAddressDataSourceUpdatedEvent(event: HomeAddressDataSourceUpdatedEvent) {
        refreshSearchCategories()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onIncomingShareLinkEvent(incomingShareLinkEvent: IncomingShareLinkEvent) {
        // Removing the sticky copy first means the link is handled once, and not again when the
        // fragment registers on the bus the next time.
        EventBus.getDefault().removeStickyEvent(IncomingShareLinkEvent::class.java)

        val linkResult = incomingShareLinkEvent.result

        if (linkResult is SearchTarget.SearchTermTarget) {
            postRefresh()

            // After the refresh is posted, the search term is handled by ShareLinkTask 500 ms
            // later.
            Handler(Looper.getMainLooper()).postDelayed(ShareLinkTask(this, incomingShareLinkEvent), 500L)
        } else if (linkResult is SearchTarget.DestinationTarget) {
            val extractedDestination = linkResult.destination

            // Before the map has loaded, the destination is stored and the flag is raised.
            // onMapLoaded checks the flag and runs the deferred hand-off.
            if (mapReady) {
                handleIncomingDestination(extractedDestination)
            } else {
                // Handled once the map has loaded
                this.pendingDestination = extractedDestination
                this.hasPendingDestination = true
            }
        } else {
            postRefresh()
            Toast.makeText(
                binding!!.root.context,
                R.string.warning_message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationReceivedEvent(locationEvent: LocationReceivedEvent) {
        checkUserInsideQatar()

        // Refresh the elapsed time shown for a parked car
        val current = locatable
        // While a saved parking is selected, each location fix updates the menu subtitle with the
        // minutes since it was saved. A null elapsed value leaves the text unchanged.
        if (current != null && current is SavedParking) {
            val elapsed = ParkingUtils.minutesSince(current.saveTimestampMillis)
            if (elapsed != null) {
                val elapsedText = bottomMenuAdapter.formatElapsed(elapsed.toInt())
                bottomMenuAdapter.menuHolder.currentMenu
                    ?.bottomMenuViewImpl
                    ?.infoSection
                    ?.subtitle
                    ?.updateText(elapsedText)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapClickedEvent(mapClickedEvent: NoSelectionEvent) {
        // A tap on empty map collapses the micro-apps sheet and records that state on the
        // controller. Without a sheet binding, nothing changes.
        val controller = sheetController
        val sheetBinding = controller._binding
        if (sheetBinding != null) {
            controller.sheetState = BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.from(sheetBinding.scrollView).state =
                BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapCurrentLocationSelectedEvent(mapCurrentLocationSelectedEvent: MapCurrentLocationSelectedEvent) {
        eventTracker.trackMapGesture(mapCurrentLocationSelectedEvent)

        val location = GeoPoint(mapCurrentLocationSelectedEvent.latitude, mapCurrentLocationSelectedEvent.longitude)
        val arabicName = getString(R.string.your_location)
        val englishName = getString(R.string.your_location)

        // Both names are the same your_location string. They are put in the set under locale codes
        // 1 and 0 so that arabicText and englishText can read them back.
        val localeStrings = HashSet<TextWithLocale>()
        localeStrings.add(TextWithLocale(1, arabicName))
        localeStrings.add(TextWithLocale(0, englishName))

        // The selection gets id -1 and a distance of 0, since the selected point is the user's own
        // position.
        locatable = Destination(
            -1, DestinationType.CURRENT_LOCATION, 0,
            location, InstructionText.arabicText(localeStrings), InstructionText.englishText(localeStrings),
            false, null
        )

        pushDestinationToMap(null)
        showSelectedDestination(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapLineSelectedEvent(mapLineSelectedEvent: TypedLabel) {
        val selectedLine = mapLineSelectedEvent.key

        // Only lines that carry a MapMarker key select anything. The marker's anchor becomes the
        // selection, and no extra marker is pushed to the map.
        if (selectedLine is MapMarker) {
            locatable = selectedLine.anchor

            showSelectedDestination(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
        // Later MapLoadedEvents stop here, so the layer, camera and pending-work steps run once
        // per view.
        if (mapReady) return

        mapReady = true

        // Layers are built only while the list is empty. onDestroyView empties it, so each new
        // view gets exactly one set. The stadium layer is added last and only when the config
        // allows it.
        if (dorveRixHelper.size <= 0) {
            val delegate = DestinationSelectHandler(0, this@HomeFragment)
            val symbolLayer = DraleLiaLayer(
                childFragmentManager, "TAG_MAP_FRAGMENT", null, false, false, false, delegate
            )

            dorveRixHelper.add(RouteLayerManager(childFragmentManager))
            dorveRixHelper.add(BookmarkMapLayer(childFragmentManager))
            dorveRixHelper.add(CymeMexMapLayer(childFragmentManager, "TAG_MAP_FRAGMENT"))
            dorveRixHelper.add(symbolLayer)
            dorveRixHelper.add(EventLayer(childFragmentManager))
            dorveRixHelper.add(PromotionsMapLayer(childFragmentManager))
            dorveRixHelper.add(SavedParkingLayer(childFragmentManager))
            dorveRixHelper.add(StadiumParkingPercentLayer(childFragmentManager, "TAG_MAP_FRAGMENT"))
            dorveRixHelper.add(SavedAddressLayer(childFragmentManager))
            dorveRixHelper.add(
                ParkingLayer(
                    childFragmentManager,
                    "TAG_MAP_FRAGMENT",
                    14.5f
                )
            )

            val config = ConfigRepository.instance.get()
            // Stadiums are drawn on the main map unless the config turns them off. With no config
            // loaded, they are drawn.
            val shouldEnableStadiumsInMainMap = config?.enableStadiumsRenderInMainMap ?: true

            if (shouldEnableStadiumsInMainMap) {
                val destinationHandler = DestinationHandler(0, this@HomeFragment)

                dorveRixHelper.add(
                    StadiumsLayerManager(
                        childFragmentManager, "TAG_MAP_FRAGMENT",
                        false, false, destinationHandler
                    )
                )
            }
        }

        // If the map loads while the fragment is not resumed, the layers are attached by the next
        // onResume instead.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            dorveRixHelper.forEach { it.attach() }
        }

        // The fallback camera update runs before checkUserInsideQatar, which may then fly closer
        // to the user.
        if (!initialLocationHandled && !mapInitialized) {
            getMapFragment()?.applyCameraUpdate(MapPayload.LocationPayload(false), null)
            mapInitialized = true
        }

        checkUserInsideQatar()

        // Applies the sheet-aware map insets now that the map exists, using the helper's status
        // bar plus toolbar height, toolbar height and peek height.
        mapPaddingHelper.let {
            it.applyInsets(0, it.statusAndToolbarHeight, it.toolbarHeight, it.peekHeight, false)
        }

        // Match the map style to the current language
        if (!isDetached && isAdded) {
            val currentFragment = getMapFragment()

            if (currentFragment != null) {
                val requiredMapLanguage =
                    if (AppLanguageHelper.isArabicSelected()) MapLanguage.ARABIC else MapLanguage.ENGLISH
                val currentStyle = DescriptorRepository.loadMapSettingsDescriptor()

                // The style is swapped only on a language mismatch. The descriptor is set on both
                // the fragment and its view model before the language itself is changed.
                if (requiredMapLanguage != currentFragment.mapLanguage) {
                    currentFragment.mapSettingsDescriptor = currentStyle

                    currentFragment.viewModel.mapSettingsDescriptor = currentStyle

                    currentFragment.mapLanguage = requiredMapLanguage
                }
            }
        }

        // A share link that arrived before the map loaded is handled now, and the pending
        // destination and flag are cleared.
        if (hasPendingDestination) {
            handleIncomingDestination(pendingDestination)

            pendingDestination = null
            hasPendingDestination = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapLongClickEvent(mapLongClickEvent: GeoSize) {
        // A long press selects the pressed point, with its distance from the last known location.
        val longClickLocation = GeoPoint(mapLongClickEvent.latitude, mapLongClickEvent.longitude)

        locatable = LocatableMapper.fromGeoPoint(
            longClickLocation,
            MapUtils.distanceToGeoPoint(LocationHolder.currentLocation, longClickLocation)
        )
        showSelectedDestination(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSelectionDismissedEvent(mapSelectionDismissedEvent: MapSelectionDismissedEvent) {
        // Unlike the back press, this does not clear the selected marker; it only closes the menu
        // and restores the layout.
        bottomMenuAdapter.dismissMenu()
        restoreMapLayout()
    }

    /**
     * Turns a symbol tapped on one of the map layers into the shown destination.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSymbolSelectedEvent(mapSymbolSelectedEvent: LabelEntry) {
        val layerId = mapSymbolSelectedEvent.label

        // The layer id decides which type the symbol payload is cast to. An id that matches no
        // branch selects nothing.
        val isEventLayerTapped = layerId == "EVENTS_LAYER_ID"

        val clickedSymbol = mapSymbolSelectedEvent.key

        if (isEventLayerTapped) {
            val selectedItem = clickedSymbol.payload as Event

            val geoPoint = selectedItem.location

            val distanceFromMe = MapUtils.distanceToGeoPoint(LocationHolder.currentLocation, geoPoint)

            this.locatable = Destination(
                selectedItem.id, DestinationType.EVENT,
                distanceFromMe, selectedItem.location, selectedItem.name, selectedItem.name,
                false, selectedItem
            )

            showSelectedDestination(true)
        } else if (NavigationUtils.isParkingLayerId(layerId)) {
            val parking = clickedSymbol.payload as DataChange
            val geoPoint = parking.location

            this.locatable = LocatableMapper.fromParking(
                parking, MapUtils.distanceToGeoPoint(LocationHolder.currentLocation, geoPoint)
            )

            showSelectedDestination(true)
        } else if (layerId == "BOOKMARKS_LAYER_ID") {
            val savedBookmark = clickedSymbol.payload as Bookmark

            val destinationLocation = savedBookmark.centerPoint

            this.locatable = LocatableMapper.fromBookmark(
                savedBookmark, MapUtils.distanceToGeoPoint(LocationHolder.currentLocation, destinationLocation)
            )

            showSelectedDestination(true)
        } else if (layerId == "CROWD_SOURCE_MAP_LAYER_ID") {
            val report = clickedSymbol.payload as CymeMexReport

            // Only reports still known to the repository are shown
            val clickedReport = CymeMexReportStore.getInstance().findReport(report.id)

            if (clickedReport != null) {
                this.locatable = clickedReport

                showSelectedDestination(true)
            }
        } else if (layerId == "PROMOTIONS_LAYER_ID") {
            val promotion = clickedSymbol.payload as Promotion

            val promotionLocation = GeoPoint(promotion.latitude, promotion.longitude)

            val distanceFromMe = MapUtils.distanceToGeoPoint(LocationHolder.currentLocation, promotionLocation)

            this.locatable = DestinationFactories.factory.fromPromotion(
                promotion, distanceFromMe
            )

            showSelectedDestination(true)
        } else if (layerId == "SAVED_PARKING_LAYER_ID") {
            // The stored saved parking is used, not the symbol payload.
            this.locatable = SavedParkingDataSource.instance.getSavedParking()

            showSelectedDestination(true)
        } else if (layerId == "SAVED_NATIONAL_ADDRESS_LAYER_ID") {
            val qarsAddress = SavedRenvaTixDataSource.getAddress()

            if (qarsAddress != null) {
                val resolvedAddress = qarsAddress.asResolvedRenvaTix()

                val qarsAddressName = getString(R.string.default_nationa_address)

                val qarsLocation = resolvedAddress.location

                val lastLocation = LocationHolder.currentLocation
                val addressLocation =
                    LocationUtils.createLocation(qarsLocation.latitude, qarsLocation.longitude, "gps")
                // The distance is Location.distanceTo in meters, truncated to Int, or -1 when no
                // location is known.
                val distanceFromMe =
                    if (lastLocation == null)
                        -1
                    else
                        addressLocation.distanceTo(lastLocation).toInt()

                this.locatable = Destination(
                    -1, DestinationType.QARS, distanceFromMe, qarsLocation, qarsAddressName,
                    qarsAddressName, false, resolvedAddress
                )

                showSelectedDestination(true)
            }
        } else if (layerId == "HOME_ADDRESS_LAYER_ID") {
            // The home layer reads the default saved address and the work layer reads the
            // alternate one. Nothing is shown when the matching address is not saved.
            val hwAddress = DefaultServices.DEFAULT.get()
            if (hwAddress != null) {
                this.locatable = toHomeWorkDestination(hwAddress)

                showSelectedDestination(true)
            }
        } else if (layerId == "WORK_ADDRESS_LAYER_ID") {
            val hwAddress = AlternateServices.ALTERNATE.get()
            if (hwAddress != null) {
                this.locatable = toHomeWorkDestination(hwAddress)

                showSelectedDestination(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSavedRenvaTixDataSourceUpdatedEvent(
        savedRenvaTixDataSourceUpdatedEvent: SavedRenvaTixDataSourceUpdatedEvent
    ) {
        refreshSearchCategories()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSearchCategoriesAvailableEvent(searchCategoriesAvailableEvent: SearchCategoryCache) {
        // This event is sticky, so it is also delivered on every bus registration. The list is
        // built only when no adapter is set yet, and an existing adapter is left in place.
        val adapter = binding!!.recyclerSearchCategories.adapter

        if (adapter == null) {
            refreshSearchCategories()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackingDismissedEvent(trackingDismissedEvent: FollowStoppedEvent) {
        // The my-location button shows again once tracking stops.
        binding!!.myLocationButton.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackingStartedEvent(trackingStartedEvent: FollowStartedEvent) {
        // While tracking, the button is invisible, and checkUserInsideQatar treats the first zoom
        // as already decided.
        binding!!.myLocationButton.visibility = View.INVISIBLE
    }

    /**
     * After onboarding, asks the user to enable location when permission or location services
     * are missing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserBoardingFinished(event: BoardingCompletedEvent) {
        val applicationContext: Context = context ?: return

        EventBus.getDefault().removeStickyEvent(BoardingCompletedEvent::class.java)

        // The card is shown only when location permission or location services are missing and the
        // map has loaded. The sticky event has already been removed by this point, so a map that
        // loads later does not bring the card back.
        val shouldShowPermissionCard =
            (!LocationHelper.hasLocationPermission(applicationContext)
                    || !permissions.isLocationEnabled(applicationContext)) && mapReady

        if (shouldShowPermissionCard) {
            snackbarHelper.dismiss()
            val activity = requireActivity()

            snackbarHelper.show(
                activity,
                getString(R.string.enable_location_title),
                getString(R.string.enable_location_description),
                R.drawable.ic_location_enable_question,
                10000L,
                FilterActionClickListener(2, this)
            )

            // LifecycleTask runs in a later main-thread message, after the 10 s snackbar is shown.
            val handler = Handler(Looper.getMainLooper())
            handler.post(LifecycleTask(0, this))
        }
    }

    /**
     * Shows a destination that came from outside the map. Promotions missing from the cache are
     * shown first and then loaded; other destinations are opened after a short delay.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun handleIncomingDestination(destination: Destination?) {
        // Without a context, nothing is done, not even the warning.
        val fragmentContext: Context = context ?: return

        if (destination != null && destination.destinationType == DestinationType.PROMOTION) {
            postRefresh()

            val promotion = destination.originalIdentifiable as Promotion

            val currentPromotions = PromotionsDataSource.instance.get()?.promotions

            val cachedPromotion =
                currentPromotions?.firstOrNull { it.id == promotion.id }

            if (cachedPromotion == null) {
                // needLoading is true only while selectDestination builds the menu. The promotions
                // are then reloaded on GlobalScope: ShareListCallback receives a successful load
                // and ShowDestinationCallback a failed one.
                promotion.needLoading = true

                selectDestination(this, destination, 6)

                promotion.needLoading = false

                val executor = DataManager.scheduler
                val promotionsService = PromotionsService(executor)

                val loadedCallback = ShareListCallback(this, destination, promotion)
                val failedCallback = ShowDestinationCallback(this, destination)

                GlobalScope.launch {
                    promotionsService.loadPromotions(loadedCallback, failedCallback)
                }
            } else {
                // The cached promotion is shown instead of the incoming one, keeping the incoming
                // distance, and it is shown at once.
                val distance = destination.distanceToTargetMeters

                selectDestination(
                    this,
                    DestinationFactories.factory.fromPromotion(
                        cachedPromotion,
                        distance
                    ),
                    6
                )
            }
        } else if (destination != null) {
            // Any other destination goes to DestinationDialogTask 500 ms later, with the context
            // captured now.
            val mainLooper = Looper.getMainLooper()
            val handler = Handler(mainLooper)

            handler.postDelayed(
                DestinationDialogTask(this, destination, fragmentContext, 0),
                500L
            )
        } else {
            // A null destination posts a refresh and shows the warning toast.
            postRefresh()
            Toast.makeText(
                binding!!.root.context,
                R.string.warning_message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The order of steps is: boundary alert, menu, anchoring, hiding the navigation bar and home
     * controls, then the camera move 250 ms later. The hasMicroApps value is passed on to the
     * menu.
     */
    fun showSelectedDestination(hasMicroApps: Boolean) {
        val destination = this.locatable

        if (destination == null) return

        val qatarProblemReporter = outsideQatarProblemReporter

        val destinationLocation = destination.location.asLocation()

        // A destination outside the geofence boundary asks the reporter to show its alert. The
        // rest of the method runs either way.
        if (destinationLocation.isOutsideBoundary()) {
            qatarProblemReporter.showAlertIfDue()
        }

        bottomMenuAdapter.showMenuForDrawable(
            destination,
            hasMicroApps
        )

        // When the menu has no sheet id, the layout keeps its previous anchor, but its params are
        // still reassigned.
        val bottomSheetId = bottomMenuAdapter.menuHolder.currentMenu?.getBottomSheetID()

        // Anchor the floating buttons to the destination sheet
        val anchorHelper = sheetController.bindingHolder
        if (anchorHelper.binding != null) {
            val sheetLayoutParams =
                anchorHelper.binding!!.layoutB.layoutParams as CoordinatorLayout.LayoutParams

            if (bottomSheetId != null) {
                sheetLayoutParams.anchorId = bottomSheetId
            }

            anchorHelper.binding!!.layoutB.layoutParams = sheetLayoutParams
        }

        mainScreenListener?.hideNavigationBar()

        binding!!.scrollView.visibility = View.GONE
        binding!!.menuButton.visibility = View.GONE
        binding!!.shortcutsCard.visibility = View.GONE

        val mapHelper = mapPaddingHelper
        val target = destination.location
        // The camera padding is read now, before the hidden views are laid out again, and is null
        // when the map or its camera state is unavailable.
        val padding = mapHelper.mapFragment?.mapboxMap?.cameraState?.padding
        Handler(Looper.getMainLooper()).postDelayed(
            DeferredActionRunnable(mapHelper, target, padding, 0),
            250L
        )
    }

    /**
     * Only Destination carries names; any other locatable gets an unnamed marker. Returns when
     * there is no map fragment.
     */
    fun pushDestinationToMap(extraPayload: Double?) {
        val destination: Locatable = this.locatable ?: return
        if (destination is Destination) {
            val mapFragment = getMapFragment() ?: return
            mapFragment.gestureController?.showSelectedMarker(
                LocationMapper.toPoint(destination.location),
                destination.arabicName,
                destination.englishName,
                extraPayload
            )
        } else {
            val mapFragment = getMapFragment() ?: return
            mapFragment.gestureController?.showSelectedMarker(
                LocationMapper.toPoint(destination.location),
                "",
                "",
                extraPayload
            )
        }
    }

    /**
     * Opens the global destination search with a shared element transition from the search card.
     */
    fun openGlobalSearch(searchTerm: String?) {
        val searchIntent: Intent =
            Intent(
                requireContext(),
                GlobalDestinationSearchActivity::class.java
            )
        // The term goes under the "SEARCH_TERM" extra and may be null.
        searchIntent.putExtra("SEARCH_TERM", searchTerm)

        val activity = requireActivity()
        val searchCard = binding!!.searchBar.cardView
        val transitionName = getString(R.string.search_destination)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, searchCard, transitionName)

        // The fade animations are set just before launching; the result returns to
        // globalSearchLauncher.
        requireActivity()
            .overridePendingTransition(R.anim.transition_fade_in, R.anim.transition_fade_out)

        globalSearchLauncher.launch(searchIntent, options)
    }

    companion object {

        /**
         * Collapses an expanded sheet, then marks and shows the destination on the map.
         */
        fun selectDestination(
            homeFragment: HomeFragment,
            destination: Destination?,
            flags: Int
        ) {
            // Only bit 2 of flags matters: 6 gives true and 4 gives false. The flag is computed
            // before the null check, and a null destination returns without touching the sheet.
            val shouldKeepBottomMenuVisible = (flags and 2) != 0

            destination ?: return
            val microAppsSheet = homeFragment.sheetController
            if (microAppsSheet.sheetState == BottomSheetBehavior.STATE_EXPANDED) {
                val sheetBinding = microAppsSheet._binding
                if (sheetBinding != null) {
                    microAppsSheet.sheetState = BottomSheetBehavior.STATE_COLLAPSED
                    BottomSheetBehavior.from(sheetBinding.scrollView).state =
                        BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            homeFragment.locatable = destination

            homeFragment.pushDestinationToMap(null)

            homeFragment.showSelectedDestination(shouldKeepBottomMenuVisible)
        }

        /**
         * Posts a BusPostRunnable in a later main-thread message.
         */
        fun postRefresh() {
            Handler(Looper.getMainLooper()).post(
                BusPostRunnable()
            )
        }

        /**
         * Converts a saved home or work address to a destination, with the distance from the
         * last known location or -1 when there is none.
         */
        fun toHomeWorkDestination(address: SavedHomeWorkAddress): Destination {
            val addressLocation = address.location
            val addressLatitude = addressLocation.latitude
            val addressLongitude = addressLocation.longitude

            val currentLocation = LocationHolder.currentLocation

            val destinationLocation = LocationUtils.createLocation(
                addressLatitude, addressLongitude, "gps"
            )

            // Location.distanceTo gives meters, which are truncated to Int.
            val distanceFromMe = if (currentLocation == null)
                -1
            else
                destinationLocation.distanceTo(currentLocation).toInt()

            return DestinationFactories.factory.fromSavedAddress(
                address, distanceFromMe
            )
        }

        // Ids of the inline home and national address entries among the search categories
        private const val HOME_CATEGORY_ID: Int = 18051984
        private const val NATIONAL_ADDRESS_CATEGORY_ID: Int = 18051983

        /**
         * The result extra key that globalSearchLauncher reads.
         */
        private const val EXTRA_DESTINATION: String = "DESTINATION"
    }
}
