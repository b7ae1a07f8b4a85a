/*
 * Runs a debounced destination search on a car SearchTemplate. Text changes go to search, which
 * marks the screen as searching and clears old results. After 400 ms without newer text, it posts
 * the query as a TextMessage on the EventBus, and the reply in onSearchResultsSent triggers a
 * rebuild. onGetTemplate shows a hint row while not searching, a loading state while results are
 * null, and otherwise one row per result. init adds the screen as its own lifecycle observer, so
 * onCreate and onDestroy register and unregister it with the bus.
 */
package app.navigation6

import com.zendanex.androidauto.R
import android.os.Handler
import android.os.Looper
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.androidauto.model.SearchResultsSentEvent
import app.androidauto.model.AndroidAutoSearchResultsState
import app.androidauto.model.TextMessage
import androidauto.AndroidAutoManager
import androidauto.LocalizedResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Search screen: queries go out on the EventBus as TextMessage, and results come back as
 * SearchResultsSentEvent.
 */
class SearchScreen(carContext: CarContext,
    val initialQuery: String?
) : Screen(carContext), DefaultLifecycleObserver {

    /**
     * True from the first non-blank search until the text is cleared; it selects the results
     * branch over the hint row.
     */
    var searching = false
    var submitted = false  // once submitted, the keyboard is no longer shown by default
    /**
     * The pending debounced post; each non-blank search cancels it and replaces it with a new one.
     */
    var searchJob: Job? = null
    var searchResults: AndroidAutoSearchResultsState? = null
    var loading = true
    /**
     * Guards the initial query so that it is applied and searched only on the first template
     * build, not on every invalidate.
     */
    var initialQueryPending = true
    val searchCallback = object : SearchTemplate.SearchCallback {
        // Submission does not search by itself, since each text change already did; it only
        // records the flag and rebuilds.
        override fun onSearchSubmitted(searchText: String) {
            AppLogger.log(false, "androidAuto", "androidAutoLog", "SearchScreen route onSearchSubmitted")
            submitted = true
            invalidate()
        }

        override fun onSearchTextChanged(searchText: String) {
            AppLogger.log(false, "androidAuto", "androidAutoLog", "SearchScreen route onSearchTextChanged")
            search(searchText)
        }
    }

    init {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "SearchScreen init")
        lifecycle.addObserver(this)
    }

    override fun onGetTemplate(): Template {

        AppLogger.log(false, "androidAuto", "androidAutoLog", "SearchScreen onDestroy")

        val builder = SearchTemplate.Builder(searchCallback)

        // The initial search is deferred by 1000 ms on the main looper, so search runs on the main
        // thread after this build returns.
        if (initialQuery != null && initialQueryPending) {
            initialQueryPending = false
            builder.setInitialSearchText(initialQuery)
            Handler(Looper.getMainLooper()).postDelayed({
                search(initialQuery)
            }, 1000)
        }

        val searchHint = LocalizedResources.getLocalizedString(carContext,
            R.string.search_destination_text_hint, null)
        builder.setSearchHint(searchHint)
        builder.setHeaderAction(Action.BACK)
        if (submitted) {
            builder.setShowKeyboardByDefault(false)
        }
        // Recomputed on each build: results that are still null mean the reply for the latest
        // query has not arrived.
        loading = searchResults == null
        if (!searching) {
            val row = Row.Builder()
            val hintText: String = LocalizedResources.getLocalizedString(carContext,
                R.string.search_hint, null)
            row.setTitle(hintText)
            row.setBrowsable(true)
            val recentIcon =
                IconCompat.createWithResource(carContext, android.R.drawable.ic_menu_recent_history)
            row.setImage(CarIcon.Builder(recentIcon).build())
            val onClickListener = NavigateClick(this)
            row.setOnClickListener(onClickListener)
            val listBuilder = ItemList.Builder()
            listBuilder.addItem(row.build())
            builder.setItemList(listBuilder.build())
        } else {
            val listBuilder = ItemList.Builder()
            builder.setLoading(loading)
            // The list is added only when not loading; in loading state the template shows its
            // loading state instead of items.
            if (!loading) {
                searchResults?.let {
                    if (it.results.isNotEmpty()) {
                        for (r in it.results) {
                            val row = Row.Builder()
                            row.setTitle(r.destinationName)
                            // The subtitle combines the result's distance with its details, which
                            // fall back to an empty string when null.
                            val spannable = AndroidAutoManager.createDistanceText(
                                r.distance, r.destinationDetails ?: "")
                            row.addText(spannable)
                            val icon = IconCompat.createWithResource(carContext, R.drawable.default_marker_icon)
                            val carIcon = CarIcon.Builder(icon).setTint(CarColor.DEFAULT).build()
                            row.setImage(carIcon)
                            row.setOnClickListener(ShowResultClick(r, this))
                            listBuilder.addItem(row.build())
                        }
                    } else {
                        val row = Row.Builder()
                        row.setTitle("No results found")
                        listBuilder.addItem(row.build())
                    }
                }
                builder.setItemList(listBuilder.build())
            }
        }
        return builder.build()
    }

    /**
     * Debounces queries: rapid edits cancel the previous job, so typing "ca" then "cat" within 400
     * ms posts only TextMessage("cat"). The UI switches to loading at once, before the delay.
     */
    fun search(search: String) {
        if (!search.isBlank()) {
            searching = true
            searchResults = null
            invalidate()
            searchJob?.cancel(null)
            // The delay and the post run on an IO coroutine; cancelling during the delay stops the
            // post because delay is cancellable.
            searchJob = CoroutineScope(Dispatchers.IO).launch {
                delay(400L)
                EventBus.getDefault().post(TextMessage(search))
            }
        } else {
            searchResults = null
            searching = false
            searchJob?.cancel(null)
            invalidate()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "SearchScreen onCreate")
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters from the bus and detaches the observer added in init.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "SearchScreen onDestroy")
        EventBus.getDefault().unregister(this)
        lifecycle.removeObserver(this)
    }

    /**
     * Accepts any SearchResultsSentEvent as the current results and rebuilds on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchResultsSent(state: SearchResultsSentEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "SearchScreen onSearchResultsSent ${state.state.results}")
        searchResults = state.state
        invalidate()
    }
}
