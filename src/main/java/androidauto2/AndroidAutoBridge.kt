/*
 * Links the phone's navigation to the car screen over the EventBus. Its @Subscribe methods take
 * the car's requests for routes, searches, recents, bookmarks and shortcut categories, and answer
 * each by posting the matching *SentEvent. Start, end, connect and disconnect events instead call
 * into the navigation session manager and other app controllers. Two volatile flags, isConnected
 * and isNavigating, are written by the connect and navigation handlers and read by updateBlocker,
 * which decides which sticky blocker event sits on the bus. Replies use lastSearchQuery to drop
 * stale search results, and pendingOperation to flag the previous route request.
 */
package androidauto2

import androidx.core.app.LocaleManagerCompat
import app.util.AppUtils
import app.bookmark.BookmarkMapper
import app.androidauto.model.AndroidAutoConnectedEvent
import app.androidauto.model.AndroidAutoDisconnectedEvent
import app.androidauto.model.BookmarksRequestedEvent
import app.androidauto.model.BookmarksSentEvent
import app.androidauto.model.AndroidAutoBookmarksState
import app.androidauto.model.AndroidAutoDestination
import app.androidauto.model.DestinationChosen
import app.androidauto.model.DestinationClicked
import app.androidauto.model.ShortcutDestinationsSentEvent
import app.androidauto.model.AndroidAutoDestinationsState
import app.androidauto.model.LocationDestination
import app.androidauto.model.NavigationEndedEvent
import app.androidauto.model.NavigationStartedFromPhoneEvent
import app.androidauto.model.RecentSearchSelectedEvent
import app.androidauto.model.RecentSearchesRequestedEvent
import app.androidauto.model.RecentSearchesSentEvent
import app.androidauto.model.AndroidAutoRecentSearchesState
import app.androidauto.model.RouteDestination
import app.androidauto.model.RoutesSentEvent
import app.androidauto.model.AndroidAutoRoutesState
import app.androidauto.model.SearchResultsSentEvent
import app.androidauto.model.AndroidAutoSearchResultsState
import app.androidauto.model.AndroidAutoShortcut
import app.androidauto.model.ShortcutDestinationsRequestedEvent
import app.androidauto.model.ShortcutsRequestedEvent
import app.androidauto.model.ShortcutsSentEvent
import app.androidauto.model.AndroidAutoShortcutsState
import app.androidauto.model.TextMessage
import app.androidauto.model.VoiceStatusChangedFromAutoEvent
import app.androidauto.ShowNavBlockerScreenEvent
import com.mapbox.geojson.Point
import com.zendanex.androidauto.data.NavigationEndedFromCarReason
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.data.DataManager
import com.zendanex.itraffic.entity.HistoricalSearchEntry
import com.zendanex.itraffic.location.LocationServicesStateManager
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.utils.GlobalSearchDataSource
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgcommons.exceptions.OperationException
import com.zendanex.msgcommons.operation.Operation
import com.zendanex.msgnavigationservices.entity.GpsPoint
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import com.zendanex.msgnavigationservices.entity.RoutAlgorithm
import com.zendanex.msgnavigationservices.events.NavigationExternalEndingReason
import app.location.LocationHolder
import app.sync3.DestinationsManager
import app.sync3.DestinationsStore
import app.sync3.NotifyingSyncTask
import config.BuildFlags
import app.eventutil.EventHelper
import ui.LocationMapper
import ui.toGeoPoint
import app.geofence.Geofence.GeoUtils.isOutsideBoundary
import segments.HighLevelSegmentOperation
import hls.HlsZoomConfigTask
import localization.InstructionText
import geo.LocationUtils
import app.logging.AppLogger
import app.dorverix.GeoServerKeysController
import app.navigation.utils.MapLanguages
import app.mapstyle.MapStyleConfigUpdater
import app.tasks.NavigationSessionManager
import app.navigation.DiversionEvent
import app.navigation.EndingReasonEvent
import model.route.NavigationStartedEvent
import model.route.NavigationStoppedEvent
import model.ChangeSet
import model.OperationCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.preference.PreferenceManager
import app.route.eta.AlternativeRouteMonitor
import app.navigation.eta.RouteBuffer
import app.navigation.eta.RouteOperation
import app.navigation.eta.RouteSnapshot
import app.stores.SearchCategoryStore
import app.seldabex.mapping.SeldaBexRepository
import seldabex.data.SeldaBexSyncOperation
import sound.VoiceStatusHolder
import android.os.Handler
import android.os.Looper
import scheduler.PeriodicWorker
import java.util.Locale
import kotlin.math.abs

object AndroidAutoBridge {

    /**
     * Text of the newest search request; a search callback posts only while its own query still
     * equals this value. Example: "caf" then "cafe" are sent, and if the "caf" results arrive
     * after "cafe" was stored, the comparison fails and nothing is posted for "caf".
     */
    var lastSearchQuery: String = ""
    /** The last route operation; it is cancelled when a new one starts. */
    var pendingOperation: RouteOperation? = null

    /**
     * Builds a route reply with an empty route list and an error text read from the given string
     * resource id through the application context. onRoutesRequestedEvent uses it on each of its
     * failure paths: outside boundary, null result, no routes and operation error.
     */
    fun createErrorEvent(messageId: Int): RoutesSentEvent {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge getErrorBasedRoutesSentEvent")
        return RoutesSentEvent(
            AndroidAutoRoutesState(
                error = ConsumerItrafficApp.getContext().getString(messageId),
                routes = mutableListOf(),
            )
        )
    }

    /** The car's own syncs: they run while a car is connected. */
    val workers: List<PeriodicWorker>

    /**
     * Runs once, when the object is first used, and fills workers, which the connect and
     * disconnect handlers start and stop. All workers share the DataManager scheduler.
     */
    init {
        val backgroundThreadPool = DataManager.scheduler

        val context = ConsumerItrafficApp.getContext()
        // Prefers the first app-specific locale and falls back to the first system locale when the
        // app has none set.
        val applicationLocales = LocaleManagerCompat.getApplicationLocales(context)
        val systemLocale = if (!applicationLocales.isEmpty()) {
            applicationLocales.get(0)
        } else {
            LocaleManagerCompat.getSystemLocales(context).get(0)
        }
        // A null locale or any language not starting with "ar" gives false. For example "ar" gives
        // true and "en" gives false; only the map style worker receives this flag.
        val isRTL = systemLocale?.language?.startsWith("ar", ignoreCase = true) == true

        workers = buildList<PeriodicWorker> {
            add(MapStyleConfigUpdater(isRTL, backgroundThreadPool))
            add(HlsZoomConfigTask(backgroundThreadPool))
            add(SeldaBexSyncOperation(backgroundThreadPool))
            // Two sync workers are added only when the device is not reported as rooted, so the
            // list holds five workers normally and three on a rooted device.
            if (!BuildFlags.isDeviceRooted()) {
                AppLogger.log(false, "androidAuto", "androidAutoLog", "LU adding AppHybridRealTimeUpdateWorker HighLevelSegmentsUpdateWorker to workers")
                add(NotifyingSyncTask(backgroundThreadPool))
                add(HighLevelSegmentOperation(backgroundThreadPool))
            } else {
                AppLogger.log(false, "androidAuto", "androidAutoLog", "LU DEVICE IS ROOTED!!!!")
            }
        }
    }

    /**
     * Set by the navigation start and stop handlers and read by updateBlocker and the connect
     * handler. It is volatile so that the ASYNC connect handler sees writes made on other threads.
     */
    @Volatile
    var isNavigating = false

    /**
     * These two instances are the only objects posted and removed as sticky blocker events.
     * removeStickyEvent(Object) removes a sticky event only when it equals the stored one, so
     * reusing the same instances lets updateBlocker remove what it posted.
     */
    val blockerSubscriber = ShowNavBlockerScreenEvent()
    val navigationSubscriber = HideAndroidAutoNavBlockerScreenEvent()
    /**
     * Set true late in onAndroidAutoConnected, after the workers and controllers are updated. Set
     * false on disconnect before updateBlocker runs, so that call takes the hide branch.
     */
    @Volatile
    var isConnected = false
    /** Turns the phone's guidance into the car's instruction updates; on the bus from the start. */
    val guidanceNotifier = AndroidAutoGuidanceNotifier().also { EventBus.getDefault().register(it) }
    val stateListener = RemoteMapSettingsSource()

    /**
     * Tells the car that guidance began on the phone by posting a destination with id 0 and an
     * empty subtitle. Its title is the welcome message, or the coordinates as "(lat,lon)" when the
     * message is null or empty.
     */
    fun notifyCarNavigationStarted(destination: LatLng, welcomeMessage: String?) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge notifyCarPlayAboutNavigationStartFromMobile")

        val abbreviation = if (welcomeMessage.isNullOrEmpty()) {
            "(${destination.latitude},${destination.longitude})"
        } else {
            welcomeMessage
        }
        val destinationLocation = destination.toLocation()
        // Straight-line metres from the last known location, truncated to a whole number and
        // widened back to Double; 1234.7 m becomes 1234.0, and no known location gives 0.0.
        val distanceToTarget = LocationHolder.location?.let { destinationLocation.distanceTo(it).toInt() }?.toDouble() ?: 0.0

        EventBus.getDefault().post(
            NavigationStartedFromPhoneEvent(
                AndroidAutoDestination(
                    0,
                    abbreviation,
                    "",
                    LocationMapper.toMapboxPoint(destination),
                    distanceToTarget,
                ),
            ),
        )
    }

    /**
     * Starts phone-side guidance toward the point the car chose, and returns without doing
     * anything when no current location is known. The route algorithm passed is QUICKEST in every
     * call. The index goes both to the alternative-route monitor and to the snapshot.
     */
    fun startNavigation(index: Int, destinationPoint: Point, route: NavigationRoute?) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge startNavigation")

        val currentLocation = LocationHolder.location ?: return
        val context = ConsumerItrafficApp.getContext()
        val destinationService = AlternativeRouteMonitor(
            context, currentLocation, GpsPoint(destinationPoint.latitude(), destinationPoint.longitude()),
            AppUtils.hashWithDeviceId("TM"),
            index,
            MapLanguages.getCurrentLanguage(),
        )
        // A RouteSnapshot exists only when a route was passed; the "go now" path passes null, so
        // null is handed to the session manager.
        val newNavTask = route?.let { RouteSnapshot(it.algo, it.uuid, index, it) }

        val applicationLocales = LocaleManagerCompat.getApplicationLocales(context)
        val currentLocale = if (!applicationLocales.isEmpty()) {
            applicationLocales.get(0)
        } else {
            LocaleManagerCompat.getSystemLocales(context).get(0)
        }
        val isRTL = currentLocale?.language?.startsWith("ar", ignoreCase = true) == true
        // Only Arabic or English instructions are chosen; for example a French app or system
        // language gives Locale.ENGLISH.
        val locale = if (isRTL) Locale("ar") else Locale.ENGLISH

        NavigationSessionManager.getInstance(ConsumerItrafficApp.getContext()).start2(
            currentLocation.toGeoPoint(),
            LocationMapper.fromPoint(destinationPoint).toGeoPoint(),
            RoutAlgorithm.QUICKEST,
            currentLocation.bearing,
            locale,
            destinationService,
            newNavTask,
        )
    }

    /**
     * Synchronized because it reads and then changes sticky events, and it is reached from
     * handlers on different threads; the connect handler runs ASYNC. It does nothing when the
     * ANDROID_AUTO_BLOCKER_SCREEN preference is false, and a missing preference counts as true.
     */
    @Synchronized
    fun updateBlocker() {
        if (!PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.getContext()).getBoolean("ANDROID_AUTO_BLOCKER_SCREEN", true)) {
            return
        }
        val blockerStickyAlreadyInPlace =
            EventBus.getDefault().getStickyEvent(ShowNavBlockerScreenEvent::class.java) != null

        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "WainAndroidAutoBridge updateBlocker with isConnectedToAndroidAuto=$isConnected & isNavigatin=$isNavigating & blockerStickyAlreadyInPlace=$blockerStickyAlreadyInPlace",
        )

        // The blocker is shown only when a car is connected and guidance is running. The hide
        // event is removed first, and the show event is posted only if no show event is already
        // sticky, so repeated calls do not repost it. In every other case the show event is
        // removed and the hide event is posted sticky.
        if (isConnected && isNavigating) {
            EventBus.getDefault().removeStickyEvent(navigationSubscriber)
            if (!blockerStickyAlreadyInPlace) {
                EventBus.getDefault().postSticky(blockerSubscriber)
            }
        } else {
            EventBus.getDefault().removeStickyEvent(blockerSubscriber)
            EventBus.getDefault().postSticky(navigationSubscriber)
        }
    }

    /**
     * Relays the car's voice status to the phone side by posting it wrapped in a
     * VoiceStatusHolder.
     */
    @Subscribe
    fun onVoiceStatusChangedEvent(voiceStatusChangedFromAutoEvent: VoiceStatusChangedFromAutoEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onVoiceStatusChangedEvent")
        EventBus.getDefault().post(VoiceStatusHolder(voiceStatusChangedFromAutoEvent.status))
    }

    /**
     * Only a CANCEL reason posts an ending-reason event naming the car as the source, and it is
     * posted before the session stops. Every reason stops the session.
     */
    @Subscribe
    fun onNavigationEndedFromCarEvent(navigationEndedFromCarEvent: NavigationEndedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onNavigationEndedFromCarEvent reason is ${navigationEndedFromCarEvent.reason}")

        if (navigationEndedFromCarEvent.reason == NavigationEndedFromCarReason.CANCEL) {
            EventBus.getDefault().post(EndingReasonEvent(NavigationExternalEndingReason.FROM_ANDROID_AUTO))
        }

        NavigationSessionManager.getInstance(ConsumerItrafficApp.getContext()).stop2()
    }

    /**
     * Answers a tapped destination with route choices. It returns silently without a location, and
     * posts an error when either end lies outside the boundary. Otherwise it starts a
     * RouteOperation whose callback runs on the main thread.
     */
    @Subscribe
    fun onRoutesRequestedEvent(routesRequestedEvent: DestinationClicked) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onRoutesRequestedEvent")
        val currentLocation = LocationHolder.location ?: return

        // Only request routes when both ends lie inside the service boundary
        if (currentLocation.isOutsideBoundary() ||
            routesRequestedEvent.destination.destinationLocation.isOutsideBoundary()
        ) {
            EventBus.getDefault().post(createErrorEvent(2131952493))
            return
        }

        // The previous operation is flagged before the new one replaces it, so at most one stored
        // operation is left unflagged.
        pendingOperation?.cancelled = true
        val operation = RouteOperation(
            currentLocation.toGeoPoint(),
            LocationMapper.fromPoint(routesRequestedEvent.destination.destinationLocation).toGeoPoint(),
            currentLocation.bearing,
        )
        pendingOperation = operation
        operation.executeAsyncOn(
            object : OperationCallback {
                override fun onSuccess(changeSet: ChangeSet?) {
                    // A null change set and a change set with no routes give different error
                    // texts. Only the NavigationRoute items of the buffer are sent, because
                    // filterIsInstance drops any other type.
                    val routeBuffer = changeSet as RouteBuffer?
                    if (routeBuffer == null) {
                        EventBus.getDefault().post(createErrorEvent(2131952909))
                    } else if (routeBuffer.routes.isEmpty()) {
                        // No route to the destination is told as the phone tells it, not as an empty list.
                        EventBus.getDefault().post(createErrorEvent(2131952912))
                    } else {
                        EventBus.getDefault().post(
                            RoutesSentEvent(
                                AndroidAutoRoutesState(
                                    error = null,
                                    routes = routeBuffer.routes.filterIsInstance<NavigationRoute>(),
                                ),
                            ),
                        )
                    }
                }
                // An operation failure gives the same error text as a null change set.
                override fun onError(exception: OperationException) {
                    EventBus.getDefault().post(createErrorEvent(2131952909))
                }
            },
            Operation.PostingToThread.MAIN,
        )
    }

    /**
     * Runs on a background thread of the bus. It passes index 0 and no route, so startNavigation
     * builds no RouteSnapshot.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onNavigationStartedFromCarGoNowEvent(navigationStartedFromCarGoNowEvent: LocationDestination) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onNavigationStartedFromCarGoNowEvent")
        startNavigation(0, navigationStartedFromCarGoNowEvent.location, null)
    }

    /**
     * Passes the car's chosen index and route, so startNavigation builds a RouteSnapshot whenever
     * that route is not null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onNavigationStartedFromCarRouteChoiceEvent(navigationStartedFromCarRouteChoiceEvent: RouteDestination) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onNavigationStartedFromCarRouteChoiceEvent")
        val selection = navigationStartedFromCarRouteChoiceEvent.route
        startNavigation(
            navigationStartedFromCarRouteChoiceEvent.index,
            navigationStartedFromCarRouteChoiceEvent.destination,
            selection,
        )
    }

    /**
     * The flag must be written before updateBlocker reads it, or the blocker would reflect the old
     * navigation state.
     */
    @Subscribe
    fun onNavigationStartedEvent(navigationStartedEvent: NavigationStartedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onNavigationStartedEvent")
        isNavigating = true
        updateBlocker()
    }

    /**
     * Clearing the flag first makes updateBlocker take its hide branch whatever the connection
     * state.
     */
    @Subscribe
    fun onNavigationStoppedEvent(navigationStoppedEvent: NavigationStoppedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onNavigationStoppedEvent")
        isNavigating = false
        updateBlocker()
    }

    /**
     * Runs on an async thread. It starts every worker, enables the SeldaBex state, and tells the
     * location services manager and the map key controller that a car is connected, letting each
     * re-evaluate. Only after these steps is isConnected set. The blocker is updated last, so it
     * sees both the connection and any navigation already running.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onAndroidAutoConnected(androidAutoConnectedEvent: AndroidAutoConnectedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onAndroidAutoConnected")

        SeldaBexRepository.instance.onAndroidAutoConnected()
        workers.forEach { it.start() }
        EventHelper.seldaBexEnabled = true
        EventHelper.updateSeldaBexState()

        val locationServicesStateManager = LocationServicesStateManager

        AppLogger.log(false, "androidAuto", "androidAutoLog", "LocationServicesStateManager calling evaluateLocationServicesStatus from onAndroidAutoConnected")
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager calling evaluateLocationServicesStatus from onAndroidAutoConnected")
        locationServicesStateManager.androidAutoConnected = true
        locationServicesStateManager.evaluateLocationServicesStatus()

        val geoServerKeysController = GeoServerKeysController

        AppLogger.log(false, "mapKey", "mapKeyLog", "GeoServerKeysRetrievingController => onAndroidAutoConnected()")
        geoServerKeysController.connectedToAndroidAuto = true
        geoServerKeysController.reEvaluate()

        isConnected = true

        // Every link in this chain may be null, and any null one skips the resume step below even
        // while navigating.
        val destination = NavigationSessionManager.getInstance(ConsumerItrafficApp.getContext()).mediator?.routeParams?.destination?.asLatLng()
        if (isNavigating && destination != null) {
            AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onAndroidAutoConnected user already navigating, we will start android auto navigation")
            // Guidance already running on the phone is announced to the car as if newly started,
            // with coordinates as the title because no message is passed.
            notifyCarNavigationStarted(destination, null)
            try {
                // Blocks this async thread for one second between telling the car of the
                // destination and posting the diversion event.
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            EventBus.getDefault().post(DiversionEvent())
        }

        updateBlocker()
    }

    /**
     * Undoes the connect steps: stops the workers, disables the SeldaBex state and clears the car
     * flag on both controllers. isConnected is cleared before updateBlocker so the hide event
     * becomes sticky, and any navigation session is stopped last.
     */
    @Subscribe
    fun onAndroidAutoDisconnected(androidAutoDisconnectedEvent: AndroidAutoDisconnectedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onAndroidAutoDisconnected")
        workers.forEach { it.stop() }

        EventHelper.seldaBexEnabled = false
        EventHelper.updateSeldaBexState()

        val locationServicesStateManager = LocationServicesStateManager

        AppLogger.log(false, "androidAuto", "androidAutoLog", "LocationServicesStateManager calling evaluateLocationServicesStatus from onAndroidAutoDisconnected")
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager calling evaluateLocationServicesStatus from onAndroidAutoDisconnected")
        locationServicesStateManager.androidAutoConnected = false
        locationServicesStateManager.evaluateLocationServicesStatus()

        val geoServerKeysController = GeoServerKeysController

        AppLogger.log(false, "mapKey", "mapKeyLog", "GeoServerKeysRetrievingController => onAndroidAutoDisconnected()")
        geoServerKeysController.connectedToAndroidAuto = false
        geoServerKeysController.reEvaluate()

        isConnected = false

        updateBlocker()
        NavigationSessionManager.getInstance(ConsumerItrafficApp.getContext()).stop2()
    }

    /**
     * Stops the current session, then runs NavigationRetryRunnable with the chosen destination on
     * the main looper one second later.
     */
    @Subscribe
    fun onAndroidAutoNavigationRetryRequestedEvent(androidAutoNavigationRetryRequestedEvent: DestinationChosen) {
        NavigationSessionManager.getInstance(ConsumerItrafficApp.getContext()).stop2()

        // Give the stopped navigation a moment before retrying
        Handler(Looper.getMainLooper()).postDelayed(NavigationRetryRunnable(androidAutoNavigationRetryRequestedEvent), 1000)
    }

    @Subscribe
    fun onRecentSearchSelectedEvent(recentSearchSelectedEvent: RecentSearchSelectedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onRecentSearchSelectedEvent")

        // Turns the chosen destination into a POI history entry from its id, name and location.
        // onRecentSearchesRequestedEvent reads these entries back.
        val searchedPointOfInterest = with(recentSearchSelectedEvent.destination) {
            HistoricalSearchEntry(
                id,
                DestinationType.POI,
                destinationName,
                LocationMapper.fromPoint(destinationLocation).toGeoPoint(),
            )
        }

        AppPreferences.addHistoricalSearchEntry(searchedPointOfInterest)
    }

    @Subscribe
    fun onSearchResultsRequestedEvent(searchResultsRequestedEvent: TextMessage) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onSearchResultsRequestedEvent")

        // Stored before the search starts, so the callback can tell whether a newer query arrived
        // meanwhile.
        lastSearchQuery = searchResultsRequestedEvent.text
        GlobalSearchDataSource(false, false).searchDestinations(
            searchResultsRequestedEvent.text,
            10000L,
        ) { _, destinations ->
            if (lastSearchQuery == searchResultsRequestedEvent.text) {
                EventBus.getDefault().post(
                    SearchResultsSentEvent(
                        AndroidAutoSearchResultsState(
                            error = null,
                            results = destinations.toSearchPoints(),
                        ),
                    ),
                )
            }
        }
    }

    @Subscribe
    fun onRecentSearchesRequestedEvent(recentSearchesRequestedEvent: RecentSearchesRequestedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onRecentSearchesRequestedEvent")

        // Entries with a null id are skipped. Each remaining entry gets a fixed subtitle from a
        // string resource, and the straight-line metres from the current location, or 0.0 when
        // none is known.
        val recentSearches = AppPreferences.getHistoricalSearchEntries().filter { it.id != null }.map {
            val entryLocation = LocationUtils.createLocation(it.location.latitude, it.location.longitude, "gps")
            AndroidAutoDestination(
                it.id!!.toInt(),
                it.name,
                ConsumerItrafficApp.getContext().getString(2131952617),
                LocationMapper.toPoint(it.location),
                LocationHolder.location?.let { current -> entryLocation.distanceTo(current).toInt() }?.toDouble() ?: 0.0,
            )
        }.toMutableList()

        EventBus.getDefault().post(
            RecentSearchesSentEvent(
                AndroidAutoRecentSearchesState(
                    error = null,
                    recents = recentSearches,
                ),
            ),
        )
    }

    @Subscribe
    fun onBookmarksRequestedEvent(bookmarksRequestedEvent: BookmarksRequestedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onBookmarksRequestedEvent")

        // Sends each bookmark with its id, name and a fixed subtitle resource. Distances are
        // measured from the bookmark's center point and are 0.0 without a current location.
        val bookmarks = BookmarkMapper.instance
            .getAll().toList().map {
                val bookmarkLocation = it.centerPoint.asLatLng().toLocation()
                AndroidAutoDestination(
                    it.id,
                    it.name,
                    ConsumerItrafficApp.getContext().getString(2131951728),
                    LocationMapper.toPoint(it.centerPoint),
                    LocationHolder.location?.let { current -> bookmarkLocation.distanceTo(current).toInt() }?.toDouble() ?: 0.0,
                )
            }.toMutableList()

        EventBus.getDefault().post(BookmarksSentEvent(
            AndroidAutoBookmarksState(
                error = null,
                bookmarks = bookmarks,
            ),
        ))
    }

    @Subscribe
    fun onShortcutDestinationsRequestedEvent(shortcutDestinationsRequestedEvent: ShortcutDestinationsRequestedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge onShortcutDestinationsRequestedEvent")

        // Null when no visible category has the requested id.
        val categoryPoiTypeIds = SearchCategoryStore.instance.visibleSearchCategories.firstOrNull { it.id == shortcutDestinationsRequestedEvent.categoryId }?.poiTypes

        // A missing category and a category with no POI types both give an error reply with an
        // empty list.
        val result = if (categoryPoiTypeIds.isNullOrEmpty()) {
            ShortcutDestinationsSentEvent(AndroidAutoDestinationsState(error = ConsumerItrafficApp.getContext().getString(2131952910), destinations = mutableListOf()))
        } else {
            ShortcutDestinationsSentEvent(AndroidAutoDestinationsState(
                error = null,
                destinations = DestinationsStore.instance.poiDestinations.filter {
                    // The cast assumes every cached POI destination wraps a Poi.
                    categoryPoiTypeIds.contains((it.originalIdentifiable as Poi).poiTypeId)
                }.take(10).toSearchPoints(),
            ))
        }

        EventBus.getDefault().post(
            result,
        )
    }

    /**
     * Runs on a background thread. Without a location it sends an error and no shortcuts, and
     * skips the reload. Otherwise it sends one shortcut per visible category, then may reload
     * nearby destinations.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onShortcutsRequestedEvent(shortcutsRequestedEvent: ShortcutsRequestedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge.onShortcutsRequestedEvent")

        val currentLocation = LocationHolder.location
        if (currentLocation == null) {
            AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge.onShortcutsRequestedEvent currentLocation is null so we will send an empty list of shortcuts ")
            EventBus.getDefault().post(ShortcutsSentEvent(AndroidAutoShortcutsState(
                error = ConsumerItrafficApp.getContext().getString(2131952504),
                shortcuts = mutableListOf(),
            ),
            ))
            return
        }

        // Each shortcut takes the category id, its name in the current locale's language (Arabic
        // or English), and its colored icon URL.
        val shortcuts = SearchCategoryStore.instance.visibleSearchCategories.toList().map {
            AndroidAutoShortcut(
                it.id,
                InstructionText.getTextBasedOnCurrentLocale(it.arabicName, it.englishName),
                it.coloredIconUrl,
            )
        }.toMutableList()

        val shortcutsState = AndroidAutoShortcutsState(
            error = null,
            shortcuts = shortcuts,
        )

        AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge.onShortcutsRequestedEvent found ${SearchCategoryStore.instance.visibleSearchCategories.size} shortcuts")

        EventBus.getDefault().post(
            ShortcutsSentEvent(
                shortcutsState,
            ),
        )

        // Reload the nearby destinations when none are cached or the cached ones were measured from elsewhere
        if (DestinationsStore.instance.poiDestinations.isEmpty() || abs(DestinationsStore.instance.poiDestinations.first().distanceToTargetMeters - currentLocation.distanceTo(
                DestinationsStore.instance.poiDestinations.first().location.asLocation())) > 500f) {
            // The first cached destination's stored distance is compared with its distance from
            // here; for example a stored 1200 m against a current 1900 m differs by 700, which is
            // above 500, so destinations reload, while 1500 m differs by 300 and the cache is
            // kept.
            AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge.onShortcutsRequestedEvent inside the forceload if statement, will load destination manager")
            // The reload happens after the shortcut reply was posted, so the car gets its
            // shortcuts without waiting for it.
            DestinationsManager().loadDestinations()
            AppLogger.log(false, "androidAuto", "androidAutoLog", "WainAndroidAutoBridge.onShortcutsRequestedEvent destinationsManager.load() finish")
        }
    }
}
