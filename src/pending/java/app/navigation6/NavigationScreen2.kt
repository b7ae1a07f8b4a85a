package app.navigation6

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.OnClickDelegateImpl
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidauto.CarIconFactory
import androidauto.LocalizedResources
import app.navigation6.model.RecentSearchesSentEvent
import app.androidauto.model.RecentSearchesState
import app.logging.AppLogger
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import java.util.Objects

private val TAG = "androidAuto"
private val TAGLOG = "androidAutoLog"

/**
 * this screen shows the recent searches
 */
class NavigationScreen2(carContext: CarContext) : Screen(carContext),
    DefaultLifecycleObserver {
    /**
     * Null until the first RecentSearchesSentEvent arrives; while it is null the template shows
     * only the loading state.
     */
    var recentSearches: RecentSearchesState? = null
    var loading = false

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log(false, TAG, TAGLOG, "NavigationScreen onCreate")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log(false, TAG, TAGLOG, "NavigationScreen onDestroy")

        vh.c_2.b().p(this)
        b.c(this)
    }

    /**
     * Shows a loading list until the recent searches arrive, then one row per search.
     */
    override fun f(): Template {
        AppLogger.log(false, TAG, TAGLOG, "NavigationScreen onGetTemplate")

        val templateBuilder = ListTemplate.Builder()
        val carContext = a_5

        val title =
            LocalizedResources.getLocalizedString(carContext, R.string.navigation_screen_title, null)
        Objects.requireNonNull(title)
        val titleText = CarText.create(title)
        templateBuilder.d = titleText
        z.d_2.e.b(titleText)

        //back button
        val backAction = Action.BACK
        Objects.requireNonNull(backAction)
        z.a_2.l.a(Collections.singletonList(backAction))
        templateBuilder.e = backAction
        // Recomputed on every build, so loading and the list are exclusive: no list is set while
        // recentSearches is null.
        loading = recentSearches == null
        templateBuilder.a = loading
        val listBuilder = ItemList.Builder()
        if (!loading) {
            val searches = recentSearches
            if (searches != null) {
                val list = searches.recents
                // An empty recents list gets one no-recent-search row instead, so a loaded list is
                // never empty.
                if (list.isNotEmpty()) {
                    for (item in list) {
                        val row = Row.Builder()
                        val icon = IconCompat.d(android.R.drawable.ic_menu_recent_history, carContext)
                        row.c(CarIconFactory.create(z.c_2.b, icon, icon, null, 1))
                        row.d(item.destinationName)
                        // Each click handler holds its own item, so the click does not depend on
                        // the row's position.
                        row.f = OnClickDelegateImpl.create(RecentSearchClick(item, this))
                        listBuilder.a.add(row.b())
                        // Reassigned after every row; the last assignment, made once all rows are
                        // added, is the one kept.
                        templateBuilder.b = listBuilder.a()
                        templateBuilder.c.clear()
                    }
                } else {
                    val row = Row.Builder()
                    row.d(
                        LocalizedResources.getLocalizedString(
                            carContext,
                            R.string.no_recent_search,
                            null,
                        ),
                    )
                    listBuilder.a.add(row.b())
                    templateBuilder.b = listBuilder.a()
                    templateBuilder.c.clear()
                }
            }
        }
        return templateBuilder.a()
    }

    @vh.i_2(threadMode = ThreadMode.MAIN)
    fun onRecentSearchesSent(event: RecentSearchesSentEvent) {
        val safeRecentSearches = event.recentSearches
        AppLogger.log(false, TAG, TAGLOG, "NavigationScreen onRecentSearchesSent $safeRecentSearches")

        // Only the latest event is kept; an earlier list is replaced, not merged, before e() runs.
        recentSearches = safeRecentSearches
        e()
    }
}
