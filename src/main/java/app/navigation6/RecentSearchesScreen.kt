/*
 * Lists the recent searches on the car screen. NavigateClick creates it with loading set, adds it
 * as its own lifecycle observer and registers it on the event bus. onRecentSearchesSent stores the
 * list from a RecentSearchesSentEvent on the main thread and calls invalidate(). After that,
 * onGetTemplate rebuilds the list with one row per search, or with a single row of
 * no-recent-search text. onDestroy unregisters from the bus and removes the observer, undoing that
 * setup.
 */
package app.navigation6

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidauto.ActionFactory
import androidx.car.app.model.constraints.CarIconConstraints
import com.zendanex.androidauto.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidauto.LocalizedResources
import app.androidauto.model.RecentSearchesSentEvent
import app.androidauto.model.AndroidAutoRecentSearchesState
import app.logging.AppLogger
import org.greenrobot.eventbus.ThreadMode
import java.util.Objects

private val TAG = "androidAuto"
private val TAGLOG = "androidAutoLog"

/**
 * this screen shows the recent searches
 */
class RecentSearchesScreen(carContext: CarContext) : Screen(carContext),
    DefaultLifecycleObserver {
    /**
     * Null until the first RecentSearchesSentEvent arrives; onGetTemplate treats null as still
     * loading.
     */
    var recentSearches: AndroidAutoRecentSearchesState? = null
    /**
     * Recomputed from recentSearches on every build, so the value NavigateClick sets holds only
     * until the first onGetTemplate.
     */
    var loading = false

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log(false, TAG, TAGLOG, "NavigationScreen onCreate")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log(false, TAG, TAGLOG, "NavigationScreen onDestroy")

        // Undoes the bus registration made by NavigateClick; without it the bus would keep this
        // destroyed screen subscribed and keep delivering events to it.
        EventBus.getDefault().unregister(this)
        lifecycle.removeObserver(this)
    }

    /**
     * Shows a loading list until the recent searches arrive, then one row per search.
     */
    override fun onGetTemplate(): Template {
        AppLogger.log(false, TAG, TAGLOG, "NavigationScreen onGetTemplate")

        val templateBuilder = ListTemplate.Builder()

        val title =
            LocalizedResources.getLocalizedString(carContext, R.string.navigation_screen_title, null)
        Objects.requireNonNull(title)
        val titleText = CarText.create(title)
        templateBuilder.setTitle(title)

        //back button
        val backAction = Action.BACK
        Objects.requireNonNull(backAction)
        templateBuilder.setHeaderAction(backAction)
        // A list template takes either loading or a list. While recentSearches is null, only
        // setLoading(true) is set and no list is added.
        loading = recentSearches == null
        templateBuilder.setLoading(loading)
        val listBuilder = ItemList.Builder()
        if (!loading) {
            val searches = recentSearches
            if (searches != null) {
                val list = searches.recents
                if (list.isNotEmpty()) {
                    for (item in list) {
                        val row = Row.Builder()
                        val icon = IconCompat.createWithResource(carContext, android.R.drawable.ic_menu_recent_history)
                        row.setImage(ActionFactory.createCarIcon(CarIconConstraints.DEFAULT, icon, icon))
                        row.setTitle(item.destinationName)
                        row.setOnClickListener(DestinationClickListener(item, this))
                        listBuilder.addItem(row.build())
                        // Setting the list inside the loop rebuilds it after each row. The last
                        // call, made once every row has been added, is the one kept.
                        templateBuilder.setSingleList(listBuilder.build())
                    }
                } else {
                    // With an empty recents list, one plain row with the localized
                    // no-recent-search text is shown, so the loaded template still has a list.
                    val row = Row.Builder()
                    row.setTitle(
                        LocalizedResources.getLocalizedString(
                            carContext,
                            R.string.no_recent_search,
                            null,
                        ),
                    )
                    listBuilder.addItem(row.build())
                    templateBuilder.setSingleList(listBuilder.build())
                }
            }
        }
        return templateBuilder.build()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecentSearchesSent(event: RecentSearchesSentEvent) {
        val safeRecentSearches = event.recentSearches
        AppLogger.log(false, TAG, TAGLOG, "NavigationScreen onRecentSearchesSent $safeRecentSearches")

        // Only the latest event is kept; an earlier list is replaced, not merged, before invalidate() runs.
        recentSearches = safeRecentSearches
        invalidate()
    }
}
