package app.navigation.preview

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.zendanex.itraffic.app.ConsumerItrafficApp
import events.AppEnteredBackgroundEvent
import events.AppEnteredForegroundEvent
import app.location.events.LocationEvent
import app.logging.AppLogger
import app.runnables.WatchdogAndFocusTask
import app.util.AppUtils
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference

/**
 * While the app is in the background, a task runs after 60 s. Returning to the foreground cancels
 * it.
 */
open class NavigationWatchdog(val activityRef: WeakReference<Activity>) {

    var watchdogHandler: Handler? = null
    var lastEventTime: Long = 0

    var backgroundTimestamp : Long? = null

    companion object {

        /**
         * check if the app is in background
         */
        @JvmStatic
        fun isInBackground(): Boolean {
            AppLogger.log(true, "navWatchdog", "navWatchdogLog", "inBackground()? ${ConsumerItrafficApp.isInBackground()}")
            return ConsumerItrafficApp.isInBackground()
        }

    }

    /**
     * cancel the background-kill watchdog
     */
    fun cancelBackgroundKillWatchdog2() {
        AppLogger.log(true, "navWatchdog", "navWatchdogLog", "cancelBackgroundKillWatchdog()")
        // Clears every pending post on this handler, not only the watchdog task.
        watchdogHandler?.removeCallbacksAndMessages(null)
        watchdogHandler = null
    }

    /**
     * check if android auto is connected; always false here, unless overridden.
     */
    open fun isAndroidAutoConnected2(): Boolean {
        AppLogger.log(true, "navWatchdog", "navWatchdogLog", "isAndroidAutoConnected()  will always return false, unless extended by a system that has android auto")
        return false
    }

    /**
     * registers for events and starts the background-kill watchdog if the app is already in the background
     */
    fun initialize() {

        // Registers first. An app that starts in the background gets no background event, so the
        // watchdog is started here directly.
        AppUtils.registerBus(this)

        AppLogger.log(true, "navWatchdog", "navWatchdogLog", "onCreate()")

        if (isInBackground()) {
            AppLogger.log(true, "navWatchdog", "navWatchdogLog", "starting in background , strange!")
            AppLogger.log(true, "navWatchdog", "navWatchdogLog", "handleAppInBackground()")
            // handle the background start of the app
            rescheduleBackgroundKillWatchdog2()
            // Null while in the foreground.
            backgroundTimestamp = System.currentTimeMillis()
        }
    }

    /**
     * reschedule/refresh the background-kill watchdog
     */
    @Synchronized
    fun rescheduleBackgroundKillWatchdog2() {
        AppLogger.log(true, "navWatchdog", "navWatchdogLog", "rescheduleBackgroundKillWatchdog() now")

        cancelBackgroundKillWatchdog2()

        AppLogger.log(true, "navWatchdog", "navWatchdogLog", "scheduleBackgroundKillWatchdog()")
        watchdogHandler = Handler(Looper.getMainLooper())
        val runnable = WatchdogAndFocusTask(1, this)
        // Each reschedule restarts the full 60,000 ms delay.
        watchdogHandler!!.postDelayed(runnable, 60 * 1000L /* millis */)
    }


    /**
     * starts the background-kill watchdog when the app goes to the background
     */
    @Subscribe()
    fun onAppEnteredBackground(appEnteredBackgroundEvent: AppEnteredBackgroundEvent) {
        AppLogger.log(true, "navWatchdog", "navWatchdogLog", "onAppEnteredBackground()")
        AppLogger.log(true, "navWatchdog", "navWatchdogLog", "handleAppInBackground()")
        // handle the background start of the app
        rescheduleBackgroundKillWatchdog2()
        backgroundTimestamp = System.currentTimeMillis()
    }

    /**
     * cancels the background-kill watchdog when the app comes back to the foreground
     */
    @Subscribe()
    fun onAppEnteredForeground(appEnteredForegroundEvent: AppEnteredForegroundEvent) {
        AppLogger.log(true, "navWatchdog", "navWatchdogLog", "AppEnteredForegroundEvent()")
        cancelBackgroundKillWatchdog2()
        backgroundTimestamp = null
    }

    /**
     * records the time of the last location event
     */
    @Subscribe
    fun onLocationReceivedEvent(event: LocationEvent) {
        AppLogger.log(true, "navWatchdog", "navWatchdogLog", "onLocationReceivedEvent()")
        // Epoch milliseconds. Stays 0 until the first location arrives.
        lastEventTime = System.currentTimeMillis()
    }
}
