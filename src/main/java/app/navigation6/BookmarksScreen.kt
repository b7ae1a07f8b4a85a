/*
 * Shows the user's bookmarks as a car list template filled from the EventBus. When created, the
 * screen requests bookmarks with BookmarksRequestedEvent. It stores the reply from
 * BookmarksSentEvent in bookmarks and invalidates, so the host calls onGetTemplate again. Until
 * that reply comes, bookmarks is null and the template is drawn in loading state. Each bookmark
 * row opens a DestinationDetailsScreen through BookmarkClickListener.
 */
package app.navigation6

import com.zendanex.androidauto.R
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.androidauto.model.BookmarksSentEvent
import app.androidauto.model.AndroidAutoBookmarksState
import app.androidauto.model.BookmarksRequestedEvent
import androidauto.LocalizedResources
import app.logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bookmark list. BookmarksRequestedEvent is posted in onCreate, and the answer arrives as BookmarksSentEvent.
 */
class BookmarksScreen(carContext: CarContext) : Screen(carContext), DefaultLifecycleObserver {

    /**
     * Null means no reply has arrived yet, and that drives the loading state; only onBookmarksSent
     * sets it.
     */
    var bookmarks: AndroidAutoBookmarksState? = null

    override fun onGetTemplate(): Template {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "BookmarksScreen onGetTemplate isLoading = ${bookmarks == null}")
        val builder = ListTemplate.Builder()
        val title = LocalizedResources.getLocalizedString(carContext,
            R.string.bookmarks_screen_title, null)
        builder.setTitle(title)
        builder.setHeaderAction(Action.BACK)
        val listBuilder = ItemList.Builder()
        val loading = bookmarks == null
        builder.setLoading(loading)
        // ListTemplate rejects a list while loading and needs one when not loading, so the list is
        // set only in this branch.
        if (!loading) {
            bookmarks?.let {
                if (it.bookmarks.isNotEmpty()) {
                    for (r in it.bookmarks) {
                        val row = Row.Builder()
                        row.setTitle(r.destinationName)
                        row.addText(r.destinationDetails ?: "")
                        val defaultMarkerDrawable = IconCompat.createWithResource(
                            carContext, android.R.drawable.star_off)
                        val defaultMarkerIcon = CarIcon.Builder(defaultMarkerDrawable).build()
                        row.setImage(defaultMarkerIcon)
                        row.setOnClickListener(BookmarkClickListener(this, r))
                        listBuilder.addItem(row.build())
                    }
                } else {
                    val row = Row.Builder()
                    row.setTitle("No Items")
                    listBuilder.addItem(row.build())
                }
            }
            builder.setSingleList(listBuilder.build())
        }
        return builder.build()
    }

    /**
     * Delivered on the main thread; storing the state and calling invalidate makes the host
     * rebuild the template with the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookmarksSent(state: BookmarksSentEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "TestEventBus bookmarks sent")
        bookmarks = state.state
        invalidate()
    }

    /**
     * Registers before posting the request, because EventBus would deliver a reply posted
     * synchronously during post to no subscriber otherwise.
     */
    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "BookmarksScreen onCreate")
        val eventBus = EventBus.getDefault()
        eventBus.register(this)
        EventBus.getDefault().post(BookmarksRequestedEvent())
    }

    /**
     * Unregisters so the bus no longer holds or calls this screen after destruction, then detaches
     * this observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "BookmarksScreen onDestroy")
        EventBus.getDefault().unregister(this)
        lifecycle.removeObserver(this)
    }
}
