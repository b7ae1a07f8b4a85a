/*
 * Shows a filtered screen for browsing events, built from an EventFilterState passed in the
 * launching intent. onCreate copies that state into the time, category and sort fields and uses
 * the browsing flavour to choose the filter buttons and the title. It then places either the list
 * or the map fragment in fragment_container under the tag "list" or "map", and both fragments get
 * the same filter keys in their arguments. A later category pick reaches the fragment on screen
 * through its tag and EventFilterListener; the fragment is not rebuilt.
 */
package com.zendanex.itraffic.ui.activities.events

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.map.ui.BaseActivity
import app.events.listeners.ActivityActionClickListener
import app.events.listeners.ClickHandler
import app.events.listeners.EventSortClickListener
import app.events.listeners.EventTimeFilterClickListener
import app.events.listeners.EventsBrowsingCategoryClickListener
import com.zendanex.itraffic.R
import com.zendanex.itraffic.constants.EventBrowsingFlavour
import com.zendanex.itraffic.constants.EventFilterState
import com.zendanex.itraffic.constants.EventSortType
import com.zendanex.itraffic.constants.EventTimeFilterValue
import com.zendanex.itraffic.events.entities.EventCategory
import com.zendanex.itraffic.ui.utils.BubblePopup
import com.zendanex.itraffic.utils.StatusBarIconMode
import databinding.ActivityEventsBrowsingBinding
import app.runnables.EventFilterListener
import app.runnables.EventListFragment
import app.runnables.EventsMapFragment
import app.events.adapters.CategoryListener
import listeners.SortListener
import listeners.TimeFilterListener

/**
 * Receives category, time filter and sort callbacks from the click listeners it hands itself to in
 * onCreate.
 */
open class EventsBrowsingActivity : BaseActivity(), CategoryListener, TimeFilterListener, SortListener {
    /**
     * Set only from the intent's EventFilterState; it decides which buttons show, the title, the
     * first fragment and the result limits.
     */
    var browsingFlavour: EventBrowsingFlavour? = null

    // 1 = list fragment shown, 2 = map fragment shown
    @JvmField
    var viewMode = 0
    @JvmField
    var sortType: EventSortType = EventSortType.TIME
    @JvmField
    var timeFilter: EventTimeFilterValue? = null
    @JvmField
    var category: EventCategory? = null
    /**
     * Both limits stay at -1 unless the flavour is NEAR_BY, and each fragment receives them as
     * EVENT_MAX_COUNT and EVENT_MAX_DISTANCE.
     */
    var maxCount = -1
    var maxDistance = -1
    /**
     * Created at the end of onCreate; onCategorySelected and onBackPressed dereference it with !!,
     * so neither may run before onCreate completes.
     */
    @JvmField
    var bottomSheetController: BubblePopup? = null
    /**
     * Nullable so onDestroy can drop the view hierarchy; code that runs after onDestroy would hit
     * the !! in onCategorySelected.
     */
    @JvmField
    var binding: ActivityEventsBrowsingBinding? = null

    override fun hasNavigationBar(): kotlin.Boolean {
        return false
    }

    override val statusBarIconMode: StatusBarIconMode
        get() = StatusBarIconMode.DARK

    /**
     * In right-to-left locales the category follows the app name and isAdjective is ignored;
     * otherwise it comes first, with "'s" when isAdjective is true. With an app name of "App" and
     * category "Music": true gives "Music's App", false gives "Music App", and RTL gives "App
     * Music".
     */
    fun formatTitle(categoryName: String?, isAdjective: kotlin.Boolean): String {
        val resources = this.resources
        var appName = resources.getString(R.string.app_name)
        val layoutDirection =
            TextUtils.getLayoutDirectionFromLocale(resources.configuration.locale)
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            appName += " $categoryName"
        } else {
            appName = "$categoryName${if (isAdjective) "'s " else " "}$appName"
        }
        return appName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityEventsBrowsingBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // extract filter state from bundle
        val bundle = intent.extras
        // Requires the extras to hold an EventFilterState under this key; a missing bundle or a
        // value of another type throws here.
        val optionsMenuState =
            bundle!!.getSerializable("EVENT_BROWSING_SCREEN_OPTIONS") as EventFilterState
        timeFilter = optionsMenuState.timeFilter
        category = optionsMenuState.category
        sortType = optionsMenuState.sortType
        browsingFlavour = optionsMenuState.browsingFlavour
        // Only the nearby flavour caps the results at 20 events and a distance of 5000.
        if (browsingFlavour == EventBrowsingFlavour.NEAR_BY) {
            maxCount = 20
            maxDistance = 5000
        }
        // Each flavour reveals the filter the user can still change: time-based screens get a
        // category button and category-based screens get a time button. Nearby hides the list/map
        // toggle, so it keeps the map it starts on.
        if (browsingFlavour == EventBrowsingFlavour.TIME_BASED) {
            binding.categoryFilterButton.visibility = View.VISIBLE
        } else if (browsingFlavour == EventBrowsingFlavour.CATEGORY_BASED) {
            binding.timeFilterButton.visibility = View.VISIBLE
        } else if (browsingFlavour == EventBrowsingFlavour.NEAR_BY) {
            binding.viewModeLayout.visibility = View.GONE
            binding.viewModeButton.visibility = View.GONE
        }
        // Sorting is hidden for every flavour, so sortType keeps the value from the intent.
        binding.sortButton.visibility = View.GONE

        // set up the title with the most appropriate screen name
        var title = resources.getString(R.string.app_name)
        if (browsingFlavour == EventBrowsingFlavour.NEAR_BY) {
            title = resources.getString(R.string.events_browsing_flavour_nearby_title)
        } else if (browsingFlavour == EventBrowsingFlavour.TIME_BASED) {
            var timeTitle: String? = null
            // A null time filter, or any value not listed here, falls back to the "all events"
            // string.
            when (timeFilter) {
                EventTimeFilterValue.TODAY -> timeTitle =
                    resources.getString(R.string.event_date_filter_today)

                EventTimeFilterValue.TOMORROW -> timeTitle =
                    resources.getString(R.string.event_date_filter_tomorrow)

                EventTimeFilterValue.THIS_WEEK -> timeTitle =
                    resources.getString(R.string.event_date_filter_this_week)

                EventTimeFilterValue.WEEKEND -> timeTitle =
                    resources.getString(R.string.event_date_filter_weekend)

                EventTimeFilterValue.THIS_MONTH -> timeTitle =
                    resources.getString(R.string.event_date_filter_this_month)
                else -> timeTitle = resources.getString(R.string.events_all)
            }
            title = formatTitle(timeTitle, true)
        } else if (browsingFlavour == EventBrowsingFlavour.CATEGORY_BASED) {
            val categoryTitle = category!!.name
            // Needs a non-null category; the "any category" entry is titled without the possessive
            // form.
            title = formatTitle(categoryTitle, !category!!.isAnyCategory)
        }
        binding.titleText.setText(title)

        // set up the map/list buttons
        if (browsingFlavour == EventBrowsingFlavour.NEAR_BY) {
            // Nearby opens on the map, and every other flavour, including a null one, opens on the
            // list.
            binding.viewModeButton.setText(resources.getString(R.string.action_show_event_list))
            showMapFragment()
        } else {
            showListFragment()
        }

        // set up the filter buttons
        binding.categoryFilterButton.setOnClickListener(EventsBrowsingCategoryClickListener(this))
        binding.timeFilterButton.setOnClickListener(EventTimeFilterClickListener(this))
        binding.sortButton.setOnClickListener(EventSortClickListener(this))

        binding.backButton.setOnClickListener(ClickHandler(0, this))

        // set up the button that triggers the view mode change
        binding.viewModeButton.setOnClickListener(ActivityActionClickListener(0, this))
        // The popup is anchored to the categories layout and closes when a category is chosen or
        // Back is pressed.
        val relativeLayout = findViewById<RelativeLayout>(R.id.event_browsing_categories_layout_id)
        val popup = BubblePopup()
        popup.rootView = relativeLayout
        popup.activity = this
        bottomSheetController = popup
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy() so the activity holds no views after destruction.
        binding = null
        super.onDestroy()
    }

    /**
     * Updates the label, closes the popup and stores the category, then passes the full current
     * filter set to the fragment on screen.
     */
    override fun onCategorySelected(selectedCategory: EventCategory) {
        binding!!.categoryFilterLabel.text = selectedCategory.name
        bottomSheetController!!.dismiss()

        // reload the fragment with the new category
        category = selectedCategory
        // viewMode chooses the tag, so it must match the tag of the fragment last committed; any
        // value other than 1 looks up "map".
        val fragmentTag = if (viewMode == 1) "list" else "map"
        val eventsmapFragment =
            supportFragmentManager.findFragmentByTag(fragmentTag) as EventFilterListener
        eventsmapFragment.onFiltersChanged(sortType, timeFilter, selectedCategory)
    }

    /**
     * Replaces whatever occupies fragment_container, and commit() schedules the transaction
     * instead of running it at once.
     */
    fun showListFragment() {
        viewMode = 1
        val eventsListFragment: Fragment = EventListFragment()

        // set up the finer filters for the data to browse
        val dataBundle = Bundle()
        dataBundle.putSerializable("EVENT_TIME_FILTER", timeFilter)
        dataBundle.putSerializable("EVENT_CATEGORY", category)
        dataBundle.putSerializable("EVENT_SORT", sortType)
        dataBundle.putInt("EVENT_MAX_COUNT", maxCount)
        dataBundle.putInt("EVENT_MAX_DISTANCE", maxDistance)
        eventsListFragment.arguments = dataBundle
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The "list" tag is what onCategorySelected uses to find this fragment again.
        fragmentTransaction.replace(R.id.fragment_container, eventsListFragment, "list")
        fragmentTransaction.commit()
    }

    /**
     * Sends three map display flags along with the same filter keys the list fragment gets.
     */
    fun showMapFragment() {
        viewMode = 2
        val eventsMapFragment: Fragment = EventsMapFragment()
        // set up the map parameters
        val bundle = Bundle()
        bundle.putBoolean("SHOW_SHARE_BUTTON", false)
        bundle.putBoolean("SHOW_MAP_TOOL_BAR", false)
        bundle.putBoolean("SHOW_PIN_TO_LOCATION", true)

        // set up the data parameters
        bundle.putSerializable("EVENT_TIME_FILTER", timeFilter)
        bundle.putSerializable("EVENT_CATEGORY", category)
        bundle.putSerializable("EVENT_SORT", sortType)
        bundle.putInt("EVENT_MAX_COUNT", maxCount)
        bundle.putInt("EVENT_MAX_DISTANCE", maxDistance)
        eventsMapFragment.arguments = bundle

        // set up the finer filters for the data to browse
        val dataBundle = Bundle()
        dataBundle.putSerializable("EVENT_TIME_FILTER", timeFilter)
        dataBundle.putSerializable("EVENT_CATEGORY", category)
        dataBundle.putSerializable("EVENT_SORT", sortType)
        dataBundle.putInt("EVENT_MAX_COUNT", maxCount)
        dataBundle.putInt("EVENT_MAX_DISTANCE", maxDistance)
        // putAll copies the display flags into the filter bundle, and because the shared keys hold
        // the same values, the final arguments contain both sets.
        eventsMapFragment.arguments = dataBundle.apply { putAll(bundle) }
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, eventsMapFragment, "map")
        fragmentTransaction.commit()
    }

    /**
     * An open category popup takes the first Back press, and only a later press goes to the
     * default handling.
     */
    override fun onBackPressed() {
        val bottomSheet = bottomSheetController
        if (bottomSheet!!.showing) {
            bottomSheet.dismiss()
        } else {
            super.onBackPressed()
        }
    }
}
