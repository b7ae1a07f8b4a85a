/*
 * Shows search results as a list over a map, plus a selection panel of actions for a tapped map
 * symbol. IntentBuilder packs type, title and data source into extras; onCreate reads them, opens
 * a loading dialog and either hands a text search to the data source or passes a limited list
 * straight to showResults. showResults fills the list, posts the map setup and only then registers
 * on the event bus, so the map and selection handlers run after a result list has arrived. Each
 * symbol tap builds a fresh UiDependencies bundle that onResultClicked uses, and a new tap or
 * onDestroy detaches the old bundle.
 */
package com.zendanex.itraffic.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.bottomsheet.EditPoiSheet
import androidx.core.content.ContextCompat
import app.databinding2.SearchResultsBinding
import eventreport.ReportDialog
import ui.LocationMapper
import app.location.LocationHolder
import app.map.MapFragment
import app.map.MapPayload
import app.map.model2.LabelEntry
import app.map.model2.MapLoadedEvent
import app.map.model2.MapSelectionDismissedEvent
import app.map.ui.BaseActivity
import app.map.ui.DialogAndBridgeHandler
import app.map.ui.EtaTextUpdater
import app.map.ui.SearchResultsCloseClickListener
import app.map.ui.SearchResultsCollapsePanelListener
import app.map.ui.SearchResultsMapInitializer
import app.map.ui.SearchResultsNavigationClickListener
import app.map.ui.SearchResultsPairFunction
import app.map.ui.SearchResultsSlidingPanelListener
import app.route.eta.EtaRequester
import app.search.DestinationListAdapter
import app.search.ListActionListener
import app.search.SearchResultAdapter
import app.search.SearchResultClickListener
import app.search4.BaseSearchDataSource
import app.search4.ItemDecoration
import app.ui.content.Content
import app.share.ShareUrlHandler
import app.util.AppUtils
import app.snackbar2.CountFormatter
import app.user.model.DataChange
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.entity.HistoricalSearchEntry
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.ui.adapters.ListWithMapAdapterListenerActions
import com.zendanex.itraffic.ui.entities.SearchResultMapActionBarElement
import com.zendanex.itraffic.ui.utils.UiDependencies
import com.zendanex.itraffic.utils.BookmarkDialogManager
import com.zendanex.itraffic.utils.DestinationLabels
import com.zendanex.itraffic.utils.DialogUtils
import com.zendanex.itraffic.utils.EventSubscriptionHelper
import com.zendanex.itraffic.utils.NavigationStartHelper
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.itraffic.utils.PoiTypeFilter
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.GpsPoint
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultsActivity : BaseActivity(),
    ListActionListener, SearchResultClickListener {
    /**
     * Key for finding the map fragment in onMapLoadedEvent; if no fragment is attached under this
     * tag, the camera move is skipped.
     */
    val mapFragmentTag = "TAG_MAP_FRAGMENT"
    lateinit var binding: SearchResultsBinding
    /**
     * Read from the title extra, empty when absent, and written into the title view once in
     * onCreate.
     */
    var screenTitle = ""
    val routeRequester = EtaRequester()
    /**
     * Defaults to Content.Limit(0) when no type extra is given; Content.Text selects the text
     * search and the places loading title, Content.Limit the limited list and the categories
     * title.
     */
    var searchType: Content = Content.Limit(0)
    /**
     * Null without the data source extra: a text search is then skipped and a limit search shows
     * the empty-results dialog. A PoiTypeFilter here also turns on the tap analytics.
     */
    var searchDataSource: ItemDecoration? = null
    var navigationStartHelper: NavigationStartHelper? = null
    /**
     * Helpers for the current map selection; replaced on every symbol tap and detached from the
     * activity on the next tap or in onDestroy.
     */
    var mapSelection: UiDependencies? = null
    /**
     * Set only by showResults for a non-empty list; searchLocations reads it with !!.
     */
    var searchResults: List<Destination>? = null
    var loadingDialog: MaterialDialog? = null
    /**
     * Non-null while a symbol's selection panel is shown; a back press or a dismissed-selection
     * event clears it and hides the panel.
     */
    var selectedEntity: Destination? = null

    /**
     * 0.6 of the panel height less 0.6 of the navigation bar height, so 0.6 * (height - bar): a
     * 2000 px panel with a 100 px bar gives 1200 - 60 = 1140. The 0.6 matches the anchorPoint set
     * in onCreate.
     */
    val anchorOffset: Int
        get() = (binding.slidingPanel.height * 0.6f - resources.getDimension(R.dimen.navigation_bar_height) * 0.6f).toInt()

    /**
     * Builds a new LatLng list in result order on each read, so three results give three points,
     * and wraps it with the flag true. Throws if searchResults has not been set yet.
     */
    val searchLocations: MapPayload.ListPayload
        get() {
            val latLngs: MutableList<LatLng> = ArrayList(
                searchResults!!.size
            )
            for (entity in searchResults!!) {
                latLngs.add(
                    LatLng(
                        entity.location.latitude,
                        entity.location.longitude
                    )
                )
            }
            return MapPayload.ListPayload(
                latLngs,
                true
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BreadcrumbTracker.logScreen(Breadcrumbs.LIST_MAP_SCREEN)
        binding = SearchResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any missing extra falls back: empty title, Content.Limit(0) and a null data source.
        val extras =
            intent.extras
        screenTitle = extras?.getString("SEARCH_RESULT_SCREEN_TITLE") ?: ""
        searchType = extras?.getSerializable("SEARCH_RESULT_SCREEN_TYPE") as Content? ?: Content.Limit(0)
        // Both values come back through getSerializable and are cast; the loading dialog that
        // follows shows the places title for text searches and the categories title otherwise.
        searchDataSource = extras?.getSerializable("SEARCH_RESULT_SCREEN_SEARCH_DATA_SOURCE") as ItemDecoration?
        loadingDialog = if (searchType is Content.Text) DialogUtils.showMessageDialog(
            this,
            getString(R.string.loading_dialog_title_places)
        ) else DialogUtils.showMessageDialog(
            this,
            getString(R.string.loading_dialog_title_categories)
        )
        // Created once per activity and used by the NAVIGATION list action.
        navigationStartHelper = NavigationStartHelper(this)
        binding.panel.navigationButton.setOnClickListener(SearchResultsNavigationClickListener(this))
        // Both views are looked up with !!, so the inflated layout must contain title and
        // backButton.
        findViewById<TextView>(R.id.title)!!.text = screenTitle
        findViewById<ImageView>(R.id.backButton)!!.setOnClickListener(
            SearchResultsCloseClickListener(this)
        )
        // The panel opens at the 0.6 anchor point, the same factor anchorOffset uses.
        binding.slidingPanel.anchorPoint = 0.6f
        binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
        binding.slidingPanel.height
        // Slide events and taps on the faded area go to listener objects that are given this
        // activity.
        binding.slidingPanel.addPanelSlideListener(SearchResultsSlidingPanelListener(this))
        binding.slidingPanel.setFadeOnClickListener(
            SearchResultsCollapsePanelListener(this)
        )
        // Only Content.Text and Content.Limit start anything here. The text branch passes the
        // query, 1000L * 10 = 10000 and a SearchResultsPairFunction bound to this activity; the
        // limit branch calls showResults directly, with an empty list when the data source is
        // null.
        if (searchType is Content.Text) {
            searchDataSource?.searchDestinations(
                (searchType as Content.Text).text,
                1000L * 10,
                SearchResultsPairFunction(0, this)
            )
        } else if (searchType is Content.Limit) showResults(
            searchDataSource?.limitResults((searchType as Content.Limit).limit) ?: emptyList()
        )
    }

    /**
     * Mirrors the release of the previous selection in onMapSymbolSelectedEvent: clears the
     * context and activity references held by the helpers, dismisses their dialogs and sheet, and
     * cancels a pending subscription request. Keep both sequences in step when helpers are added
     * to UiDependencies.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in showResults.
        AppUtils.unregisterBus(this)
        loadingDialog?.dismiss()
        val selection = mapSelection
        if (selection != null) {
            selection.shareUrlHandler.context = null
            DialogUtils.dismissDialog(selection.bookmarkDialogManager.dialog)
            DialogUtils.dismissDialog(selection.reportDialog.progressDialog)
            selection.reportDialog.activity = null
            selection.eventSubscriptionHelper.activity = null
            selection.eventSubscriptionHelper.request?.cancel()
            selection.editPoiSheet.bottomSheet?.dismiss()
            selection.activity = null
        }
    }

    /**
     * Moves the camera to the payload of every result location, passing 1000L with it. Needs
     * searchResults to be set, as searchLocations reads it with !!.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapLoadedEvent(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
        val mapFragment = supportFragmentManager.findFragmentByTag(
            mapFragmentTag
        ) as MapFragment?
        mapFragment?.animateCamera(
            searchLocations,
            1000L
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSelectionDismissedEvent(mapSelectionDismissedEvent: MapSelectionDismissedEvent) {
        // Same reset as the first branch of onBackPressed.
        selectedEntity = null
        binding.panel.selectionPanel.visibility = View.GONE
    }

    /**
     * Returns true on every path. Symbols without a tag are ignored, and a tag that is not a
     * Destination makes the cast throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSymbolSelectedEvent(mapSymbolSelectedEvent: LabelEntry): Boolean {
        val tag = mapSymbolSelectedEvent.key.payload
        if (tag == null) {
            return true
        }
        val destination = tag as Destination
        // Stored first so onBackPressed and the dismissed-selection event see the new selection.
        selectedEntity = destination
        // Only PoiTypeFilter data sources report taps, with origin "map" here and "list" in
        // onActionSelected.
        if (searchDataSource is PoiTypeFilter) AnalyticsTracker.instance
            .trackSearchCategoryPoiTap(
                destination, "map"
            )
        val selectedDestinationEntity = selectedEntity
        if (selectedDestinationEntity == null) {
            return true
        }
        // With no known location there is no start point, so the ETA request is replaced by the
        // stored distance below.
        val location =
            LocationHolder.location
        var gpsPoint: GpsPoint? = null
        if (location != null) {
            val geoPoint = LocationMapper.toGeoPoint(location)
            gpsPoint = GpsPoint(geoPoint.latitude, geoPoint.longitude)
        }
        binding.panel.nameText.text = selectedDestinationEntity.localizedName
        binding.panel.addressText.text =
            DestinationLabels.getInstance(this).getName(selectedDestinationEntity)
        // The ETA runs from the current position to the destination coordinates, and the
        // EtaTextUpdater gets the activity and destination. Without a location, distanceText shows
        // distanceToTargetMeters through CountFormatter with the given flags.
        if (gpsPoint != null) routeRequester.requestEta(
            selectedDestinationEntity.localizedName,
            gpsPoint,
            GpsPoint(
                selectedDestinationEntity.location.latitude,
                selectedDestinationEntity.location.longitude
            ),
            EtaTextUpdater(this, selectedDestinationEntity)
        )
        else binding.panel.distanceText.text = CountFormatter(
            this,
            selectedDestinationEntity.distanceToTargetMeters,
            true,
            true,
            true,
            true,
            false
        ).format2()
        val panelResultsRecycler = binding.panel.panelResults
        // Release the helpers of the previous selection before replacing them
        val previousSelection = mapSelection
        if (previousSelection != null) {
            previousSelection.shareUrlHandler.context = null
            val bookmarkDialogManager = previousSelection.bookmarkDialogManager
            DialogUtils.dismissDialog(bookmarkDialogManager.dialog)
            val reportDialog = previousSelection.reportDialog
            DialogUtils.dismissDialog(reportDialog.progressDialog)
            reportDialog.activity = null
            val subscriptionHelper = previousSelection.eventSubscriptionHelper
            subscriptionHelper.activity = null
            subscriptionHelper.request?.cancel()
            previousSelection.editPoiSheet.bottomSheet?.dismiss()
            previousSelection.activity = null
        }
        // A new bundle per tap with each helper bound to this activity; messageEntity is the
        // destination onResultClicked later acts on.
        mapSelection = UiDependencies()
        mapSelection!!.activity = this@SearchResultsActivity
        mapSelection!!.messageEntity = selectedDestinationEntity
        mapSelection!!.reportDialog =
            ReportDialog(this@SearchResultsActivity)
        mapSelection!!.eventSubscriptionHelper =
            EventSubscriptionHelper(this@SearchResultsActivity)
        mapSelection!!.editPoiSheet =
            EditPoiSheet(this@SearchResultsActivity)
        mapSelection!!.shareUrlHandler =
            ShareUrlHandler(this@SearchResultsActivity)
        mapSelection!!.bookmarkDialogManager =
            BookmarkDialogManager(this@SearchResultsActivity)
        // Row order below is display order: CALL, BOOKMARK, SHARE, DELETE, EDIT, SUGGEST_PLACE,
        // INTERESTED, DETAILS, each added only when its condition holds. SHARE is the only
        // unconditional row: a Bookmark whose type is FAVOURITES gets just SHARE, while an Event,
        // not a Bookmark, created by the logged-in user with another type gets BOOKMARK, SHARE,
        // DELETE, EDIT, SUGGEST_PLACE, INTERESTED and DETAILS.
        val items: MutableList<SearchResultMapActionBarElement> =
            ArrayList()
        // This local shadows the property and holds the object behind the destination, not the
        // Destination itself.
        val selectedEntity = selectedDestinationEntity.originalIdentifiable
        // CALL needs a POI with a non-empty phone number.
        if (selectedEntity is Poi) {
            val poiEntity = selectedEntity as Poi?
            if (AppUtils.isStringNotEmpty(poiEntity!!.phoneNumber)) items.add(
                SearchResultMapActionBarElement(
                    SearchResultMapActionBarElement.Action.CALL,
                    R.string.search_result_screen_result_poi_call, R.drawable.ic_phone_call,
                    false
                )
            )
        }
        if (selectedEntity !is Bookmark) items.add(
            SearchResultMapActionBarElement(
                SearchResultMapActionBarElement.Action.BOOKMARK,
                R.string.search_result_screen_result_bookmark,
                R.drawable.ic_bookmark_selected, false
            )
        )
        items.add(
            SearchResultMapActionBarElement(
                SearchResultMapActionBarElement.Action.SHARE,
                R.string.search_result_screen_result_share,
                R.drawable.ic_share_location, false
            )
        )
        if (selectedEntity is Event && selectedEntity.isCreatedByLogedInUser()) items.add(
            SearchResultMapActionBarElement(
                SearchResultMapActionBarElement.Action.DELETE,
                R.string.search_result_screen_result_delete_report, R.drawable.ic_report_delete,
                false
            )
        )
        if (selectedEntity is Event && selectedEntity.isCreatedByLogedInUser()) items.add(
            SearchResultMapActionBarElement(
                SearchResultMapActionBarElement.Action.EDIT,
                R.string.search_result_screen_result_edit_report, R.drawable.ic_report_edit,
                false
            )
        )
        // !== compares enum constants by identity, which for enums is the same as !=; favourites,
        // streets and parking get no suggestion row.
        if (selectedDestinationEntity.destinationType !== DestinationType.FAVOURITES && selectedDestinationEntity.destinationType !== DestinationType.STREET && selectedDestinationEntity.destinationType !== DestinationType.PARKING) {
            items.add(
                SearchResultMapActionBarElement(
                    SearchResultMapActionBarElement.Action.SUGGEST_PLACE,
                    R.string.search_result_screen_result_suggest_place,
                    R.drawable.ic_suggest_place, false
                )
            )
        }
        // Starts selected when the user already follows the event; onResultClicked flips this flag
        // after each tap.
        if (selectedEntity is Event) items.add(
            SearchResultMapActionBarElement(
                SearchResultMapActionBarElement.Action.INTERESTED,
                R.string.search_result_screen_result_interested_place,
                R.drawable.ic_checked, selectedEntity.isSubscribed
            )
        )
        // DataChange objects get DETAILS too, and onResultClicked opens them as a plain
        // destination.
        if (selectedEntity is Event || selectedEntity is DataChange) items.add(
            SearchResultMapActionBarElement(
                SearchResultMapActionBarElement.Action.DETAILS,
                R.string.search_result_screen_result_view_details,
                R.drawable.ic_map_details, false
            )
        )
        // Taps on these rows come back to onResultClicked because the listener is this activity.
        val searchResultAdapter = SearchResultAdapter()
        searchResultAdapter.activity = this
        searchResultAdapter.elements = items
        searchResultAdapter.listener = this
        panelResultsRecycler.adapter = searchResultAdapter
        // Shown only after the rows are set, so the panel stays hidden until the first tap.
        binding.panel.selectionPanel.visibility = View.VISIBLE
        binding.panel.selectionPanel.setBackgroundColor(
            ContextCompat.getColor(this, R.color.sheet_background)
        )
        return true
    }

    /**
     * Returns early while the activity is finishing, so late results touch no views or dialogs. A
     * text query is saved to search history whether or not anything was found.
     */
    fun showResults(resultList: List<Destination>?) {
        if (isFinishing) return
        if (searchType is Content.Text) {
            AppPreferences.addHistoricalSearchEntry(
                HistoricalSearchEntry(
                    null, null, (searchType as Content.Text).text, null
                )
            )
        }
        // Null or empty results close the loading dialog and show the empty-results dialog;
        // searchResults stays null in that case.
        if (AppUtils.isCollectionEmpty(resultList)) {
            loadingDialog?.dismiss()
            DialogUtils.showTitledDialog(
                this,
                getString(R.string.search_empty_list_header_text),
                getString(R.string.search_empty_list_message_text),
                DialogAndBridgeHandler(this)
            )
        } else {
            loadingDialog?.dismiss()
            // Stored before the map setup is posted, because onMapLoadedEvent builds its camera
            // target from this list.
            searchResults = resultList
            val adapter =
                DestinationListAdapter(
                    this,
                    resultList!!
                )
            adapter.listener = this
            binding.resultsList.adapter = adapter
            // Posted to the main looper so the map setup runs after the current call returns
            // rather than inside it.
            Handler(Looper.getMainLooper()).post(SearchResultsMapInitializer(this))
        }
        // Registration happens on both branches and only here, so no bus event reaches this
        // activity before a result list has been handled.
        AppUtils.registerBus(this)
    }

    /**
     * With a selection open, back only closes the panel; the next back press leaves the screen.
     */
    override fun onBackPressed() {
        if (selectedEntity != null) {
            selectedEntity = null
            binding.panel.selectionPanel.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Handles only DESTINATION_SELECTED, NAVIGATION and CALL; other actions are ignored.
     */
    override fun onActionSelected(
        destination: Destination,
        listAction: ListWithMapAdapterListenerActions
    ) {
        if (listAction === ListWithMapAdapterListenerActions.DESTINATION_SELECTED) {
            if (searchDataSource is PoiTypeFilter) AnalyticsTracker.instance
                .trackSearchCategoryPoiTap(
                    destination, "list"
                )
            // The chosen destination goes into search history with id, type, name and location,
            // unlike the text-only entry made by showResults.
            AppPreferences.addHistoricalSearchEntry(
                HistoricalSearchEntry(
                    destination.destinationId, destination.destinationType, destination.localizedName,
                    destination.location
                )
            )
            NavigationUtils.openDestination(
                this, destination
            )
        } else if (listAction === ListWithMapAdapterListenerActions.NAVIGATION) {
            // The helper is set in onCreate, so it is present once the activity has been created.
            navigationStartHelper?.startDirections(destination)
        } else if (listAction === ListWithMapAdapterListenerActions.CALL) {
            NavigationUtils.callDestination(
                this, destination
            )
        }
    }

    /**
     * Keys must match those read in onCreate; type and data source travel as Serializable and the
     * title as a string.
     */
    object IntentBuilder {
        @JvmStatic
        fun createIntent(
            sourceActivity: Activity, type: Content?, title: String,
            dataSource: BaseSearchDataSource?
        ): Intent {
            val intent = Intent(sourceActivity, SearchResultsActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("SEARCH_RESULT_SCREEN_TYPE", type)
            bundle.putSerializable("SEARCH_RESULT_SCREEN_SEARCH_DATA_SOURCE", dataSource)
            bundle.putString("SEARCH_RESULT_SCREEN_TITLE", title)
            intent.putExtras(bundle)
            return intent
        }
    }

    /**
     * Actions run on the destination stored in mapSelection at tap time, not on the selectedEntity
     * property. Without a bundle, only the INTERESTED toggle at the end happens.
     */
    override fun onResultClicked(action: SearchResultMapActionBarElement) {
        val dependencies = mapSelection
        val selectedAction = action.action
        if (dependencies != null) {
            val selectedEntity = dependencies.messageEntity
            if (selectedAction === SearchResultMapActionBarElement.Action.DETAILS) {
                // Events open their detail screen by destinationId; anything else opens as a
                // destination.
                if (selectedEntity!!.originalIdentifiable is Event) NavigationUtils.openEventDetails(
                    dependencies.activity, selectedEntity.destinationId
                )
                else NavigationUtils.openDestination(
                    dependencies.activity, selectedEntity
                )
            } else if (selectedAction === SearchResultMapActionBarElement.Action.DELETE) {
                val selectedEntityTmp = selectedEntity!!.originalIdentifiable
                // DELETE and EDIT act only when the object behind the destination is an Event.
                if (selectedEntityTmp is Event) dependencies.reportDialog.showReportDialog(
                    selectedEntityTmp.id
                )
            } else if (selectedAction === SearchResultMapActionBarElement.Action.CALL) {
                NavigationUtils.callDestination(
                    dependencies.activity, selectedEntity
                )
            } else if (selectedAction === SearchResultMapActionBarElement.Action.BOOKMARK) {
                dependencies.bookmarkDialogManager.showSaveDialog(selectedEntity)
            } else if (selectedAction === SearchResultMapActionBarElement.Action.EDIT) {
                val selectedEntityTmp = selectedEntity!!.originalIdentifiable
                if (selectedEntityTmp is Event) NavigationUtils.openEventEditor(
                    dependencies.activity, selectedEntityTmp
                )
            } else if (selectedAction === SearchResultMapActionBarElement.Action.INTERESTED) {
                // Sends the opposite of the current state: a subscribed event passes false, an
                // unsubscribed one passes true.
                val eventEntity = selectedEntity!!.originalIdentifiable as Event
                if (eventEntity.isSubscribed) dependencies.eventSubscriptionHelper.updateSubscription(
                    eventEntity, false
                ) else dependencies.eventSubscriptionHelper.updateSubscription(eventEntity, true)
            } else if (selectedAction === SearchResultMapActionBarElement.Action.SHARE) {
                dependencies.shareUrlHandler.shareDestination(selectedEntity!!)
            } else if (selectedAction === SearchResultMapActionBarElement.Action.SUGGEST_PLACE) {
                dependencies.editPoiSheet.showOptionsSheet(selectedEntity)
            }
        }
        // Runs whether or not a bundle exists or the request succeeds: the row's selected flag
        // flips, for example from false to true, and the whole panel list is redrawn.
        if (selectedAction === SearchResultMapActionBarElement.Action.INTERESTED) {
            action.selected = !action.selected
            binding.panel.panelResults.adapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
