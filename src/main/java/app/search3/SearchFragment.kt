/*
 * Drives the main destination search screen and ties a search analytics session to it. onCreate
 * closes any previous session and opens a new one, and onResume opens one again if the current
 * event is missing. Every way out ends it with an exit point: a picked result, a favourite, a
 * history entry or an activity result. Autocomplete picks, history taps and typed queries all
 * route through onEntitySelected or performSearch. From there they reach the metro screen, the
 * stadium map, the search results screen or the host activity. SearchAnalyticsManager's
 * currentEvent, lastQuery and storage are the state shared across these steps.
 */
package app.search3

import com.zendanex.itraffic.R
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsTracker
import app.bookmark.BookmarkMapper
import app.navigation.PermissionUtils
import app.config2.ConfigRepository
import app.config3.DescriptorRepository
import destinationmapping.LocatableMapper
import destinationsearch.RecyclerAdapter
import app.events.listeners.MiscClickListener
import localization.InstructionText
import app.location.LocationHolder
import app.logging.AppLogger
import app.misc.PoiRepository
import app.search.DestinationAdapter
import app.search.EntitySelectListener
import app.search2.DestinationMapper
import app.search4.ItemDecoration
import app.view.util.ViewUtils
import app.stores.EventStore
import app.ui.content.Content
import app.util2.MapUtils
import com.zendanex.itraffic.entity.HistoricalSearchEntry
import com.zendanex.itraffic.entity.SearchCategory
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.itraffic.solveria.ui.SolveRiaActivity
import com.zendanex.itraffic.msgplaces.analytics.SearchAnalyticsEventShadow
import com.zendanex.itraffic.msgplaces.analytics.SearchAnalyticsManager
import com.zendanex.itraffic.msgplaces.analytics.SearchExitPoint
import com.zendanex.itraffic.msgplaces.analytics.SearchFlowEventType
import com.zendanex.itraffic.msgplaces.analytics.WainAnalyticsSearchResult
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import com.zendanex.itraffic.personalization.ui.activities.StadiumMapActivity
import com.zendanex.itraffic.search.SearchAddressFragment
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.ui.activities.SearchResultsActivity
import app.navigation2.EventSelectionListener
import com.zendanex.itraffic.utils.AddressResultHandler
import com.zendanex.itraffic.utils.GlobalSearchDataSource
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.itraffic.utils.PoiTypeFilter
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import androidx.activity.result.contract.ActivityResultContracts
import java.util.Locale
import java.util.UUID

open class SearchFragment : AbstractDestinationSearchFragment(), EntitySelectListener {
    /**
     * Passed to SearchHistoryPanel in setupHistory; subclasses override it to change what the
     * panel shows.
     */
    open val showsHistory: Boolean = true

    /**
     * Created on the first getSearchManager call and reused afterwards.
     */
    var resultsOptions: GlobalSearchDataSource? = null
    /**
     * Registered as a property so it exists before the fragment reaches the started state, which
     * the Activity Result API requires. A destination returned from the launched activity ends the
     * session as UNEXPECTED with no result, then goes through onEntitySelected like any other
     * pick.
     */
    val destinationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AddressResultHandler(this) { destination: Destination ->
            val searchAnalyticsManager =
                SearchAnalyticsManager
            searchAnalyticsManager.endSearchSession2(SearchExitPoint.UNEXPECTED, null)
            onEntitySelected(destination)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger.log(
            true,
            "searchAnalytics",
            "searchAnalyticLog",
            "onSearchFragmentCreated starting a new session after closing any old one"
        )
        // Ending first means a session left open by an earlier screen is closed before the new one
        // replaces currentEvent.
        SearchAnalyticsManager.endSearchSession2(SearchExitPoint.UNEXPECTED, null)

        // the app session id is only generated once
        if (SearchAnalyticsManager.lastQuery.isEmpty()) {
            val appSessionId = UUID.randomUUID()
                .toString()
            AppLogger.log(
                true,
                "searchAnalytics",
                "searchAnalyticLog",
                "Generate new  UUID for the app session: $appSessionId"
            )
            SearchAnalyticsManager.lastQuery = appSessionId
        }
        // Generate new  UUID for the search session
        val searchSessionId = UUID.randomUUID()
            .toString()
        AppLogger.log(
            true,
            "searchAnalytics",
            "searchAnalyticLog",
            "Generate new  UUID for the search session: $searchSessionId"
        )

        // The new event carries the fresh search session id and the app session id from lastQuery;
        // every later flow event and exit is attached to it.
        val searchAnalyticsEventShadow = SearchAnalyticsEventShadow(
            0,
            mutableListOf(),
            null,
            searchSessionId,
            SearchAnalyticsManager.lastQuery,
            "2",
            null,
            "",
            null
        )
        SearchAnalyticsManager.currentEvent = searchAnalyticsEventShadow
        // With no storage the event is kept only in currentEvent and is not persisted.
        SearchAnalyticsManager.storage
            ?.save(searchAnalyticsEventShadow, "search_analytics_event_key")
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_search_2,
            container,
            false
        )
    }

    /**
     * Recovery path: if currentEvent is null when the screen resumes, a new search session is
     * built exactly as in onCreate. It reuses the app session id already in lastQuery and does not
     * close anything first.
     */
    final override fun onResume() {
        super.onResume()
        if (SearchAnalyticsManager.currentEvent == null) {
            AppLogger.log(
                true,
                "searchAnalytics",
                "searchAnalyticLog",
                "Unexpected scenario! we had to create a new search session from within the onResume of the search Fragment !"
            )
            AppLogger.logWarning(
                "search analytics possible issue ",
                "Unexpected scenario! we had to create a new search session from within the onResume of the search Fragment !"
            )
            // Generate new  UUID for the search session
            val searchSessionId = UUID.randomUUID()
                .toString()
            AppLogger.log(
                true,
                "searchAnalytics",
                "searchAnalyticLog",
                "Generate new  UUID for the search session: $searchSessionId"
            )

            val searchAnalyticsEventShadow = SearchAnalyticsEventShadow(
                0,
                mutableListOf(),
                null,
                searchSessionId,
                SearchAnalyticsManager.lastQuery,
                "2",
                null,
                "",
                null
            )
            SearchAnalyticsManager.currentEvent = searchAnalyticsEventShadow
            SearchAnalyticsManager.storage
                ?.save(searchAnalyticsEventShadow, "search_analytics_event_key")
        }
    }

    /**
     * Unlike BaseSearchFragment this can be overridden. It also builds the history panel and wires
     * the clear-history button instead of hiding it.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val searchIcon = view.findViewById<ImageView>(R.id.src_action_button)!!
        searchIcon.setImageResource(R.drawable.ic_points_mass_transportation)
        setupHistory(view)
        // requireView() is the view passed in by this point; MiscClickListener receives the
        // fragment itself as its target.
        requireView().findViewById<View>(R.id.btn_clear_history)!!
            .setOnClickListener(
                MiscClickListener(
                    2,
                    this
                )
            )
    }

    /**
     * Category picks never end the session here; they open another screen. Other picks are stored
     * in history, except the current location. A host EventSelectionListener receives them and the
     * session ends as AUTOCOMPLETE_RESULT_SELECTED. Without such a host the destination is opened
     * directly and the session stays open.
     */
    override fun onEntitySelected(destination: Destination) {
        ViewUtils.hideKeyboardFromView(requireActivity(), requireView())
        val destinationType = destination.destinationType
        val searchAnalyticsManager =
            SearchAnalyticsManager
        var searchResult: WainAnalyticsSearchResult? = null
        if (destinationType === DestinationType.SEARCH_CATEGORY) {
            val category = destination.originalIdentifiable as SearchCategory
            AnalyticsTracker
                .logEvent(
                    "tap_on_autocomplete_category",
                    mapOf(
                        "id" to category.id,
                        "name" to AnalyticsParams.getStringOrEmpty(category.englishName, category.arabicName)
                    ),
                    System.currentTimeMillis()
                )

            // The pending query and current results default to "" and an empty list, so the flow
            // event is recorded even before any search ran.
            SearchAnalyticsManager.addSearchFlowEvent(
                pendingQuery ?: "",
                results ?: emptyList(),
                null,
                SearchFlowEventType.AUTOCOMPLETE_CATEGORY_SELECTED,
                destination
            )

            val config =
                ConfigRepository.instance.get()
            val intList = PermissionUtils.parseIntegers(config?.metroAutocompleteCategories)
            val categoryId = category.id
            // Category ids listed in the metroAutocompleteCategories config open the metro screen.
            // Otherwise the stadium descriptor's category opens the stadium map, and any other
            // category opens the results screen filtered by its POI types.
            if (intList.contains(categoryId)) {
                AnalyticsTracker
                    .trackMetroScreenOpened("Auto Complete Category")
                val activity = requireActivity()
                activity.startActivity(Intent(activity, SolveRiaActivity::class.java))
            } else {
                val stadiumDescriptor =
                    DescriptorRepository.loadStadiumDescriptor()
                val autoCompleteCategory: Int? = stadiumDescriptor.autoCompleteCategory
                // A descriptor without an autocomplete category never matches, so such categories
                // fall through to the results screen.
                if (autoCompleteCategory != null && autoCompleteCategory == category.id) {
                    startActivity(
                        StadiumMapActivity.createIntent(
                            requireContext(),
                            resources.getString(R.string.stadium_map_room),
                            null
                        )
                    )
                } else {
                    val activity = requireActivity()
                    // Content.Limit(0) is the same query performSearch builds for blank input;
                    // here the title is the category name in the current locale.
                    val intent = SearchResultsActivity.IntentBuilder.createIntent(
                        activity,
                        Content.Limit(0),
                        InstructionText.getTextBasedOnCurrentLocale(category.arabicName, category.englishName),
                        PoiTypeFilter(category.poiTypes)
                    )
                    activity.startActivity(intent)
                }
            }
        } else {
            // Current-location picks are the only non-category type left out of history.
            if (destinationType !== DestinationType.CURRENT_LOCATION) {
                val id = destination.destinationId
                val localizedName: String? = destination.localizedName
                val location = destination.location
                AppPreferences.addHistoricalSearchEntry(
                    HistoricalSearchEntry(
                        id,
                        destinationType,
                        localizedName,
                        location
                    )
                )
            }
            val listener = activity
            if (listener is EventSelectionListener) {
                listener.onSelected(destination)
                // Favourites end the session with a null result; every other type is mapped to a
                // search result first.
                if (destinationType !== DestinationType.FAVOURITES) {
                    searchResult =
                        DestinationMapper.toSearchResult(destination)
                }
                searchAnalyticsManager.endSearchSession2(
                    SearchExitPoint.AUTOCOMPLETE_RESULT_SELECTED,
                    searchResult
                )
            } else {
                NavigationUtils.openDestination(requireActivity(), destination)
            }
        }
    }

    /**
     * Unlike the flag pair used in performSearch, the manager here is built with both flags true.
     */
    final override fun getSearchManager(): ItemDecoration {
        if (resultsOptions == null) {
            resultsOptions = GlobalSearchDataSource(true, true)
        }
        return resultsOptions!!
    }

    final override fun createAdapter(filteredDestinations: List<Destination>): RecyclerAdapter<*> {
        return DestinationAdapter(requireActivity(), this, filteredDestinations)
    }

    final override fun getActionButtonId(): Int {
        return R.id.src_action_button
    }

    final override fun getPlaceholderViewId(): Int? {
        // The same container setupHistory fills with the history panel.
        return R.id.history_container
    }

    final override fun getSearchEditTextId(): Int {
        return R.id.txtGlobalSearchQuery
    }

    /**
     * The flow event is recorded with an empty result list before performSearch may leave for
     * another screen.
     */
    override fun onSearchSubmitted(searchText: String) {
        // after hitting on the search button !!
        SearchAnalyticsManager.addSearchFlowEvent(
            searchText,
            listOf<Destination>(),
            null,
            SearchFlowEventType.SEARCH_BUTTON_CLICKED,
            null
        )

        performSearch(searchText)
    }

    /**
     * Subclasses of SearchAddressFragment report that they cannot search; every other instance
     * can.
     */
    override fun canSearch(): Boolean {
        return this !is SearchAddressFragment
    }

    final override fun hasRecentSearches(): Boolean {
        return false
    }

    /**
     * Checks run in order and the first match wins: metro keywords from config, then stadium
     * keywords, then the general results screen. Example: with "metro" in the config list, input
     * "Metro" lowercases to "metro" and opens the metro screen. Input "Metro " keeps its trailing
     * space and does not match.
     */
    fun performSearch(inputText : String){
        // Whitespace-only input such as "  " becomes Content.Limit(0). Any other input is passed
        // on untrimmed as Content.Text.
        val query = if (inputText.trim().isEmpty()) Content.Limit(0) else Content.Text(inputText)
        val config =
            ConfigRepository.instance.get()

        val metroSearchKeywords: List<String> =
            PermissionUtils.splitCommaSeparated(config?.metroSearchKeywords)
        // Only the input is lowercased here, with English rules, so a config entry matches only if
        // it is already lowercase.
        if (metroSearchKeywords.contains(inputText.lowercase(Locale.ENGLISH))) {
            AnalyticsTracker.trackMetroScreenOpened("Search")
            val activity = requireActivity()
            activity.startActivity(Intent(activity, SolveRiaActivity::class.java))
            return
        }

        val stadiumDescriptor =
            DescriptorRepository.loadStadiumDescriptor()
        val searchKeywords: List<String>? = stadiumDescriptor.searchKeywordList
        if (searchKeywords != null) {
            // keywords are compared case-insensitively
            val matchingKeyword = searchKeywords.firstOrNull {
                it.lowercase(Locale.ENGLISH) == inputText.lowercase(Locale.ENGLISH)
            }
            if (matchingKeyword != null) {
                startActivity(
                    StadiumMapActivity.createIntent(
                        requireContext(),
                        resources.getString(R.string.stadium_map_room),
                        null
                    )
                )
                return
            }
        }

        val activity = requireActivity()
        val intent = SearchResultsActivity.IntentBuilder.createIntent(
            activity,
            query,
            inputText,
            GlobalSearchDataSource(
                false,
                false
            )
        )
        activity.startActivity(intent)
    }

    /**
     * The anonymous listener forwards panel events back to this fragment's open methods, so
     * subclass overrides of onFavouriteSelected and onHistoryEntrySelected take effect.
     */
    open fun setupHistory(view: View) {
        val listener: SearchListener =
            object : SearchListener {
                override fun onResultSelected(destination: Destination) {
                    onFavouriteSelected(destination)
                }
                override fun onHistoryEntrySelected(historicalSearchEntry: HistoricalSearchEntry) {
                    this@SearchFragment.onHistoryEntrySelected(historicalSearchEntry)
                }
            }
        SearchHistoryPanel(
            this,
            view.findViewById<LinearLayout>(R.id.history_container)!!,
            listener,
            showsHistory
        ).loadData()
    }

    /**
     * The session ends as FAVOURITES_SELECTED before onEntitySelected runs. onEntitySelected ends
     * the session again when the host is an EventSelectionListener.
     */
    open fun onFavouriteSelected(destination: Destination) {
        val searchAnalyticsManager =
            SearchAnalyticsManager
        searchAnalyticsManager.endSearchSession2(SearchExitPoint.FAVOURITES_SELECTED, null)
        onEntitySelected(destination)
    }

    /**
     * Entries with an id are rebuilt into a destination; entries without one are free text and are
     * searched again by name.
     */
    open fun onHistoryEntrySelected(historicalSearchEntry: HistoricalSearchEntry) {
        val id = historicalSearchEntry.id

        val searchAnalyticsManager =
            SearchAnalyticsManager

        if (id != null) {
            // Standard destinations
            val name: String? = historicalSearchEntry.name
            val location = historicalSearchEntry.location
            val currentLocation = LocationHolder.currentLocation
            // The distance is measured from LocationHolder.currentLocation at the moment of the
            // tap, not when the entry was saved.
            val distance = MapUtils.distanceToGeoPoint(currentLocation, location)
            // Fallback built from the stored name and location, with type UNKNOWN. It is used when
            // the entry is not a POI, event or favourite, or when the lookup below finds nothing.
            var newDestination =
                Destination(
                    id,
                    DestinationType.UNKNOWN,
                    distance,
                    location,
                    name,
                    name,
                    false,
                    null
                )

            if (historicalSearchEntry.destinationType === DestinationType.POI) {
                // A POI still present in PoiRepository replaces the fallback, so current data and
                // distance are used.
                val poi = PoiRepository().get(id) as Poi?
                if (poi != null) {
                    newDestination =
                        LocatableMapper.fromPoi(
                            poi,
                            MapUtils.distanceToGeoPoint(
                                currentLocation,
                                poi.centerPoint
                            ),
                            false
                        )
                }
            } else {
                val destinationType = historicalSearchEntry.destinationType
                val eventType = DestinationType.EVENT
                if (destinationType === eventType) {
                    val cache =
                        EventStore.getInstance()
                    // The event store is searched by the stored id; a missing event leaves the
                    // fallback with type UNKNOWN.
                    var event: Any? = cache.getById(id)
                    val foundEvent = event as Event?
                    if (foundEvent != null) {
                        newDestination =
                            Destination(
                                foundEvent.id,
                                eventType,
                                MapUtils.distanceToGeoPoint(currentLocation, foundEvent.location),
                                foundEvent.location,
                                foundEvent.name,
                                foundEvent.name,
                                false,
                                foundEvent
                            )
                    }
                } else if (historicalSearchEntry.destinationType === DestinationType.FAVOURITES) {
                    // Bookmarks are looked up through BookmarkMapper; a deleted bookmark keeps the
                    // fallback.
                    val identifiable = BookmarkMapper.instance.getById(id)
                    val bookmark = identifiable as Bookmark?

                    if (bookmark != null) {
                        newDestination = LocatableMapper.fromBookmark(
                            bookmark, MapUtils.distanceToGeoPoint(currentLocation, bookmark.centerPoint)
                        )
                    }
                }
            }

            // The RECENT_SELECTED exit is logged before onEntitySelected, which stores the
            // destination in history again and may end the session once more.
            searchAnalyticsManager.endSearchSession2(
                SearchExitPoint.RECENT_SELECTED,
                DestinationMapper.toSearchResult(newDestination)
            )
            onEntitySelected(newDestination)
        } else {
            // Free text
            AppPreferences.addHistoricalSearchEntry(historicalSearchEntry)
            val query = historicalSearchEntry.name
            SearchAnalyticsManager.addSearchFlowEvent(
                query,
                listOf<Destination>(),
                null,
                SearchFlowEventType.SEARCH_TEXT_BASED_RECENT_SEARCH_ENTRY_CLICKED,
                null
            )

            // Goes through the same keyword checks as a typed query, so an old "metro" entry can
            // still open the metro screen.
            performSearch(historicalSearchEntry.name)
        }

    }
}
