package androidauto

import app.androidauto.model.AndroidAutoLoadedShortcut
import app.androidauto.model.ShortcutsSentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging.AppLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Manages Android Auto cache for the shortcuts
 */
object AndroidAutoCacheManager {
    var scope = CoroutineScope(Dispatchers.Main)
    var shortcuts: List<AndroidAutoLoadedShortcut>? = null
    var shortcutsWaiter: ShortcutsCallback? = null


    /**
     * EventBus delivers on the main thread; the loading itself is moved into a coroutine.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShortcutsSentEvent(event: ShortcutsSentEvent) {
        val nonNullResult = event.result
        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "AndroidAutoCacheManager got shortcuts event with ${nonNullResult.shortcuts.size} " +
                    "shortcuts and error=${nonNullResult.error}"
        )

        // we got a new set of shortcuts, launch a new coroutine in a new scope to load the shortcuts
        scope.cancel()
        scope = CoroutineScope(Dispatchers.Main)
        // Each event starts its own load in the new scope. Earlier launches are cancelled
        // here.
        scope.launch {
            AppLogger.log(
                false,
                "androidAuto",
                "androidAutoLog",
                "starting the load process for the shortcuts"
            )
            // A null load result is stored as an empty list, so shortcuts stays null only until a
            // load here completes.
            shortcuts = AndroidAutoManager.getLoadedShortcuts2(event.result)?.shortcuts ?: emptyList()

            // check and notify the waiter (if exists)
            val doWeHaveWaiter = shortcutsWaiter != null
            AppLogger.log(
                false,
                "androidAuto",
                "androidAutoLog",
                "shortcuts loaded successfully, will notify any waiters (do we have waiter? $doWeHaveWaiter)"
            )
            // Called after shortcuts is assigned, so the waiter can read the new list.
            shortcutsWaiter?.onShortcutsLoaded()
        }
    }
}
