/*
 * Records a rolling trail of lifecycle, map and screen breadcrumbs and mirrors it into Crashlytics
 * custom keys, so crash reports show recent activity. The companion holds all of the state: a
 * lock-guarded deque of up to 264 breadcrumb ids and two counters. A tracker instance receives
 * EventBus events, and screens call logScreen directly. Both paths end in addBreadcrumb. The
 * companion's init registers that instance, so event tracking starts only once the companion is
 * first touched.
 */
package com.zendanex.itraffic.crashlatics

import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.map.model2.MapCurrentLocationSelectedEvent
import app.map.model2.GeoSize
import app.map.model2.LabelEntry
import app.map.model2.SymbolValue
import events.AppEnteredBackgroundEvent
import events.AppEnteredForegroundEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale

/**
 * Track Breadcrumbs here
 */
class BreadcrumbTracker {

    /**
     * No threadMode is given, so EventBus uses POSTING and this runs on whichever thread posted
     * the event.
     */
    @Suppress("unused")
    @Subscribe
    fun onAppEnteredBackground(appEnteredBackgroundEvent: AppEnteredBackgroundEvent) {
        addBreadcrumb(Breadcrumbs.APP_BACKGROUND)
    }

    @Suppress("unused")
    @Subscribe
    fun onAppEnteredForeground(appEnteredForegroundEvent: AppEnteredForegroundEvent) {
        addBreadcrumb(Breadcrumbs.APP_FOREGROUND)
    }

    /**
     * BACKGROUND delivery can run this off the main thread at the same time as MAIN handlers,
     * which is why addBreadcrumb locks.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onBuiltInItemSelectedEvent(builtInItemSelectedEvent: SymbolValue) {
        addBreadcrumb(Breadcrumbs.MAP_DESTINATION_CLICK)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapCurrentLocationSelectedEvent(mapCurrentLocationSelectedEvent: MapCurrentLocationSelectedEvent) {
        addBreadcrumb(Breadcrumbs.MAP_CURRENT_LOCATION_CLICK)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMapLongClickEvent(mapLongClickEvent: GeoSize) {
        addBreadcrumb(Breadcrumbs.MAP_LONG_CLICK)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSymbolSelectedEvent(mapSymbolSelectedEvent: LabelEntry) {
        // Shares MAP_DESTINATION_CLICK with onBuiltInItemSelectedEvent, so the trail cannot tell
        // the two events apart.
        addBreadcrumb(Breadcrumbs.MAP_DESTINATION_CLICK)
    }

    companion object {
        /**
         * Guards breadcrumbIds, appCounter and mainCounter across the different delivery threads.
         */
        val lock = Object()
        private val breadcrumbIds = ArrayDeque<Int>(264)
        var screenName = 6

        init {
            // Register the tracker with the event bus when the companion is initialized
            EventBus.getDefault().register(BreadcrumbTracker())
        }

        /**
         * Add a breadcrumb that identifies a screen change
         * @param screen the enum label of the screen
         */
        fun logScreen(screen: Breadcrumbs) {
            addBreadcrumb(screen)
        }

        /**
         * Add a breadcrumb and cap at 264 by removing the first element
         * Update the breadcrumb keys in the crash reporter
         * @param breadcrumbs the enum label of the Breadcrumb
         */
        fun addBreadcrumb(breadcrumbs: Breadcrumbs) {
            synchronized(lock) {
                appCounter++
                mainCounter++
                if (breadcrumbIds.size == 264) {
                    breadcrumbIds.removeFirst()
                }
                breadcrumbIds.addLast(breadcrumbs.id)
            }

            val ids: List<Int>
            val appCount: Int
            val mainCount: Int
            val lastId: Int?
            synchronized(lock) {
                ids = breadcrumbIds.toList()
                appCount = appCounter
                mainCount = mainCounter
                lastId = breadcrumbIds.lastOrNull()
            }

            // For ids [3, 7, 3] this gives "3|7|3", oldest first.
            val idsOnly = ids.joinToString(separator = "|") { it.toString() }
            // A null lastId looks up key -1, and a missing entry makes the label fall back to
            // UNKNOWN.
            val last = Breadcrumbs.BY_ID[lastId ?: -1]
            val label = last?.label ?: "UNKNOWN"
            val isAppBackground = ConsumerItrafficApp.isInBackground()

            val info = buildString {
                append("t_app="); append(appCount)
                append("|t_main="); append(mainCount)
                append("|last="); append(label)
                append("|bg="); append(isAppBackground)
                // Only lifecycle breadcrumbs get a timestamp, giving for example
                // t_app=5|t_main=5|last=…|bg=true|bg_at=… after a background event.
                if (last == Breadcrumbs.APP_BACKGROUND) {
                    append("|bg_at="); append(currentTimestamp())
                } else if (last == Breadcrumbs.APP_FOREGROUND) {
                    append("|fg_at="); append(currentTimestamp())
                }
            }

            // Setting the same keys again replaces their values, so a report carries only the
            // latest trail.
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("app_breadcrumbs", idsOnly)
                setCustomKey("app_breadcrumbs_info", info)
            }
        }

        fun currentTimestamp(): String {
            // A new formatter on each call avoids sharing SimpleDateFormat, which is not
            // thread-safe, and Locale.US keeps the digits ASCII whatever the device locale.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            return formatter.format(Date())
        }

        // total number of breadcrumbs added during the lifetime of the application process
        private var appCounter: Int = 0
        // breadcrumb counter reported as t_main
        var mainCounter: Int = 0
    }
}
