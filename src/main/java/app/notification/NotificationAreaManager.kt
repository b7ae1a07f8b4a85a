/*
 * Decides which single notification the notification area shows, driven by EventBus events for
 * route suggestions, camera detections, lane visibility and new route requests. Every show,
 * update, replace and dismiss goes through setNotification, which does nothing until viewCreated
 * is set and compares priorities with currentNotification. When id and type match, it updates the
 * existing view in place; otherwise it builds a view with notificationViewFactory and animates it
 * into container. Notifications with expiryMillis get an ExpiryTimer that drains a progress bar
 * and clears the notification when it finishes. Swipe dismissals recorded by dismissListener let
 * the camera handler suppress a dismissed camera for a configured period.
 */
package app.notification

import com.zendanex.itraffic.R

import app.routepreview.AnimationThread
import app.routepreview.PreviewRouteRenderer
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidauto.LocalizedResources
import app.config2.ConfigRepository
import app.events.listeners.EventAndRouteClickListener
import app.events.listeners.EventAndRouteSuggestionClickListener
import app.lanes.ui.LanesInvisibleEvent
import app.lanes.ui.LanesVisibleEvent
import app.map.model2.SeldaBexDetectionUpdateEvent
import app.navigation.EtaResultEvent
import app.navigation.RouteChangeExpiredEvent
import app.navigation.RouteChangeShownEvent
import app.navigation.utils.NavigationUtils
import app.telemetry.TextJoiner
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.msgmaps.seldabex.Entity.SeldaBexType
import com.zendanex.itraffic.navigationnotification.newui.NotificationAreaType
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.logging.AppLogger
import model.route.NewRouteRequestedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationAreaManager(val debugMode: Boolean) {
    /**
     * Only read on paths reached after viewCreated is true, because setNotification returns early
     * before then.
     */
    lateinit var notificationViewFactory: NotificationViewFactory
    /**
     * Gates setNotification and the lane handlers; both do nothing until the factory has been
     * built.
     */
    var viewCreated = false
    var routeAnimator: PreviewRouteRenderer? = null
    val container = NotificationAnimator(debugMode)
    /**
     * Maps a camera id to the wall-clock millisecond time it was swiped away; read by the camera
     * handler to suppress that camera.
     */
    private val dismissedCameraTimes = mutableMapOf<Int, Long>()
    /**
     * At most one timer runs, because startExpiryTimer cancels the previous one before creating
     * another.
     */
    var expiryTimer: ExpiryTimer? = null
    /**
     * Baseline for the priority comparison in setNotification; null means the area is empty.
     */
    private var currentNotification: NotificationArea? = null
     var routeTitle: String? = null
     var routeSubtitle: String? = null


    companion object {
        /**
         * Gives the app-wide context used for the string lookups below.
         */
        @JvmStatic
        fun getContext2(): Context = ConsumerItrafficApp.getContext()
    }

    /**
     * Called from event handlers, the expiry timer and the swipe listener, so calls are serialized
     * on the manager instance.
     */
    @Synchronized
    fun setNotification(area: NotificationArea?) {
        if (!viewCreated)
            return
        if (area == null) {
            currentNotification = null
            // Clears state before the animation, so later calls see an empty area immediately.
            container.animateOut {}
            AppLogger.log(
                false,
                "notifications",
                "notificationsLog",
                "Dismiss notification  "
            )
            return
        }

        val shownNotification = this.currentNotification
        // A new area is taken only if its priority is at least the shown one. Example: while a
        // camera notification (priority 5) is shown, a route suggestion (priority 4) fails 5 <= 4
        // and is dropped without changing currentNotification.
        if (shownNotification == null || shownNotification.priority <= area.priority) {
            if (shownNotification == null) {
                showNotification(area)
            } else {
                // Same id and type counts as the same notification, so its view is rebound in
                // place instead of animated out and back in.
                if (shownNotification.id == area.id && shownNotification.type == area.type) {
                    if (shownNotification.id == area.id) updateNotification(shownNotification, area)
                } else
                    replaceNotification(area)
            }
            // Reached only when the area was accepted, so a rejected lower-priority area never
            // becomes current.
            this.currentNotification = area
        }
    }

    private fun replaceNotification(area: NotificationArea) {
        AppLogger.log(
            false,
            "speedCamera2",
            "speedCameraLog2",
            "UI -> replaceNotification scenario"
        )
        AppLogger.log(false, "notifications", "notificationsLog", "Replace notification  ")
        // The new view is built before the old one leaves, then shown in the animateOut callback
        // so the two never appear together.
        val newNotification = notificationViewFactory.createView(area)
        container.animateOut {
            container.showView(newNotification)
        }
    }

    private fun showNotification(area: NotificationArea) {
        AppLogger.log(
            false,
            "speedCamera2",
            "speedCameraLog2",
            "UI -> showNotification scenario"
        )
        AppLogger.log(false, "notifications", "notificationsLog", "Show notification  ")
        EventBus.getDefault().post(LocalizedResources())
        val newNotification = notificationViewFactory.createView(area)

        // Either button may be absent from the inflated layout, so the listeners below are
        // attached only when found.
        val eventBtn = newNotification.findViewById<View>(R.id.btnAcknowledge)
        val routeSuggestionBtn = newNotification.findViewById<View>(R.id.btnDismiss)

        eventBtn?.setOnClickListener(EventAndRouteClickListener(1, this))
        routeSuggestionBtn?.setOnClickListener(EventAndRouteSuggestionClickListener(1, this))


        container.showView(newNotification)
        startExpiryTimer(newNotification, area.expiryMillis)


        // For a route suggestion, a message is queued to the preview renderer's animation thread,
        // but only while that thread is alive; an interrupted put is dropped.
        if (area.type == NotificationAreaType.BETTER_ROUTE_SUGGESTION) {
            routeAnimator?.let { renderer ->
                val routeId       = renderer.routeId
                val animateThread = renderer.thread
                if (animateThread.isAlive) {
                    try {
                        val msg = AnimationThread.AnimationMessage(
                            routeId,
                            1.0f,
                            2
                        )
                        animateThread.queue.put(msg)
                    } catch (ignored: InterruptedException) {
                        // ignored
                    }
                }
            }
        }

    }

    private fun startExpiryTimer(view: View, expiryMillis: Long?) {
        expiryTimer?.cancel()
        val progress = view.findViewById<ProgressBar>(R.id.expiryProgress)
        // Layouts without the progress bar skip the timer entirely, after any previous timer was
        // already cancelled above.
        if (progress == null) return
        if (expiryMillis == null) {
            progress.visibility = View.GONE
            return
        }
        progress.visibility = View.VISIBLE
        // Starts the bar one 100 ms tick below full. Example: expiryMillis 10000 gives 100 × (9900
        // / 10000) = 99.
        progress.setProgress((100.toDouble() * ((expiryMillis.toDouble() - 100.0)/expiryMillis.toDouble())).toInt(), true)
        expiryTimer = ExpiryTimer(expiryMillis, progress)
        expiryTimer!!.start()
    }

    /**
     * Ticks every 100 ms for durationMillis and shrinks the bar toward zero.
     */
    inner class ExpiryTimer(private val durationMillis: Long, private val bar: ProgressBar)
        : CountDownTimer(durationMillis, 100) {

        override fun onTick(millisUntilFinished: Long) {
            // Scales the remaining time minus one tick against the duration minus one tick,
            // floored at 0. Example: duration 10000 with 5100 left gives 100 × (5000 / 9900) = 50.
            val progress = (100.toDouble() * (maxOf(0.0, millisUntilFinished.toDouble() - 100.0)/(durationMillis.toDouble() - 100.0))).toInt()
            bar.setProgress(progress, true)
        }

        override fun onFinish() {
            // If the area was already cleared, for example by a swipe, finishing does nothing.
            val n = currentNotification ?: return
            // An expired route suggestion is announced before the area is cleared.
            if (n.type == NotificationAreaType.BETTER_ROUTE_SUGGESTION)
                EventBus.getDefault().post(RouteChangeExpiredEvent())
            setNotification(null)
        }
    }

    private fun updateNotification(shownNotification: NotificationArea, area: NotificationArea) {
        AppLogger.log(
            false,
            "speedCamera2",
            "speedCameraLog2",
            "UI -> update notification scenario"
        )
        AppLogger.log(false, "notifications", "notificationsLog", "Update notification data ")
        val view = container.notification
        // Rebinds the new data onto the view already in the container, with no animation.
        NotificationViewFactory.bindArea(view, area)

        // A timer starts only when the update adds an expiry. An existing countdown is never
        // restarted, so repeated updates keep the original deadline.
        if (shownNotification.expiryMillis == null && area.expiryMillis != null) {
            AppLogger.log(
                false,
                "speedCamera2",
                "speedCameraLog2",
                "UI -> update notification scenario with expiry timer starting..."
            )
            startExpiryTimer(container.notification, area.expiryMillis)
        }

    }


    /**
     * Handles a swipe on the current notification. Route suggestions post RouteChangeShownEvent,
     * and only SPEED_CAMERA notifications have their dismissal time recorded for suppression.
     */
    val dismissListener = object : OnSwipeDismissListener {
        override fun onSwipedAway() {
            currentNotification?.let {
                val notificationId = it.id
                if (it.type == NotificationAreaType.BETTER_ROUTE_SUGGESTION)
                    EventBus.getDefault().post(RouteChangeShownEvent())
                else if (it.type == NotificationAreaType.SPEED_CAMERA)
                    dismissedCameraTimes[notificationId] = System.currentTimeMillis()

                AppLogger.log(
                    false,
                    "notifications",
                    "notificationsLog",
                    "User Dismissed Notification with id($notificationId)"
                )
                setNotification(null)
            }
        }
    }


    /**
     * EVENTS SUBSCRIBERS
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlternativeRouteAvailableAtServer(alternativeRouteAvailableAtServer: EtaResultEvent) {
        val result = alternativeRouteAvailableAtServer.etaOperationResult
        // Server-supplied messages win; the localized strings are used only when the result leaves
        // them null.
        val title = result.mainMessage ?: getContext2().getString(R.string.alternative_route_found_simplified)
        val subtitle = result.subMessage ?: getContext2().getString(R.string.alternative_route_save_min_simplified,result.betterRouteDifferenceMins)

        routeTitle      = result.suggestionType
        routeSubtitle   = result.suggestionTypeExtraParams


        val acknowledgeLd = ConfigRepository.instance.get() as ConfigEntity?
        val autoHide = acknowledgeLd?.routeChangeAlertAutomaticDismissingPeriodSeconds ?: 10


        // The fixed id 1966 means a later ETA result with the same type updates the shown
        // suggestion in place rather than replacing it.
        setNotification(
            NotificationArea(
                id = 1966,
                mainText = title,
                secondaryText = subtitle,
                imageId = R.drawable.ic_route_suggest,
                type = NotificationAreaType.BETTER_ROUTE_SUGGESTION,
                expiryMillis = autoHide.times(1000).toLong(),
                priority = 4
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanesJustTurnedVisibleEvent(lanesJustTurnedVisibleEvent: LanesVisibleEvent) {
        if (!viewCreated)
            return
        val dashRefreshRunnable =  DashRefreshRunnable(0, this)
        // Posting to the main looper defers the runnable until the current event has been
        // delivered, even though this handler already runs on the main thread.
        Handler(Looper.getMainLooper()).post(dashRefreshRunnable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanesJustTurnedInvisibleEvent(lanesJustTurnedInvisibleEvent: LanesInvisibleEvent) {
        if (!viewCreated)
            return
        val dashUpdateRunnable =  DashUpdateRunnable(0, this)
        Handler(Looper.getMainLooper()).post(dashUpdateRunnable)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewRouteWillBeRequestedEvent(event: NewRouteRequestedEvent) {
        // Any shown notification is cleared when a new route is requested.
        if (currentNotification == null)
            return
        setNotification(null)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeldaBexDetectionUpdateEvent(seldaBexDetectionUpdateEvent: SeldaBexDetectionUpdateEvent) {
        val shownNotification = this.currentNotification
        val cameraWithDistance = seldaBexDetectionUpdateEvent.detectedCamera

        AppLogger.log(
            false,
            "speedCamera2",
            "speedCameraLog2",
            "UI -> cameraWithDistance=$cameraWithDistance"
        )
        AppLogger.log(
            false,
            "speedCamera2",
            "speedCameraLog2",
            "UI -> current shownNotification=$shownNotification"
        )


        // A null camera with nothing shown means there is nothing to show or remove.
        if (cameraWithDistance == null && shownNotification == null)
            return


        // check if camera wasset to dismissed
        if (cameraWithDistance != null) {
            val cameraId = cameraWithDistance.seldaBex.id
            // Only cameras recorded by dismissListener are checked here.
            val dismissedTime = dismissedCameraTimes[cameraId]
            if (dismissedTime != null) {
                val nowCameraIsSeen = System.currentTimeMillis()
                val timeSinceDismissed = nowCameraIsSeen - dismissedTime

                val minimumTimeToSeeAgain =
                    (ConfigRepository.instance.get() as ConfigEntity?)?.seldaBexMinimumTimeToSpeakSameCameraSeconds
                        ?: 5 * 60
                // The configured minimum is in seconds, defaulting to 5 × 60 = 300, so a camera
                // dismissed under 300000 ms ago is ignored.
                if (timeSinceDismissed < minimumTimeToSeeAgain * 1000) {
                    // dismissed too recently to be shown again
                    return
                }
            }
        }

        // a shown notification with an expiry timer is left as it is
        if (shownNotification?.expiryMillis != null)
            return


        // Prefers the detected camera's id, then the shown notification's id, then 1967. A lost
        // camera therefore keeps the shown id and updates in place.
        val id = cameraWithDistance?.seldaBex?.id ?: shownNotification?.id ?: 1967


        // A lost camera, or one within 50 m while a notification is shown, gets the plain alert
        // text. A farther camera gets a distance-based text, with separate wording for seatbelt
        // mobile cameras.
        val text = when {
            cameraWithDistance == null && shownNotification == null -> null

            (cameraWithDistance == null || cameraWithDistance.distanceMeters <= 50) && shownNotification != null -> {
                if (shownNotification.type == NotificationAreaType.SEATBELT_MOBILE_CAMERA)
                    TextJoiner.withPrefix(
                        "",
                        getContext2().getString(R.string.seatbelt_mobile_camera_alert)
                    )
                else
                    TextJoiner.withPrefix(
                        "",
                        getContext2().getString(R.string.speed_camera_detected)
                    )
            }

            cameraWithDistance != null -> {
                // The distance is rounded by NavigationUtils, truncated to an integer and inserted
                // into the string resource.
                val distance = NavigationUtils.roundDistance(cameraWithDistance.distanceMeters.toDouble()).toInt()
                    .toString()

                if (cameraWithDistance.seldaBex.type == SeldaBexType.SEATBELT_MOBILE)
                    TextJoiner.withPrefix(
                        "",
                        getContext2().getString(R.string.mobile_camera_in_distance_meters, distance)
                    )
                else
                    TextJoiner.withPrefix(
                        "",
                        getContext2().getString(R.string.speed_camera_detect_dynamic, distance)
                    )
            }

            else -> null

        }

        // A lost camera keeps the previous secondary text, seatbelt mobile cameras show none, and
        // other cameras show their display speed limit.
        val limit = if (cameraWithDistance == null) {
            shownNotification?.secondaryText
        } else {
            if (cameraWithDistance.seldaBex.type == SeldaBexType.SEATBELT_MOBILE)
                null
            else
                cameraWithDistance.seldaBex.displaySpeedLimit?.toString()
        }

        // Maps the camera type to a notification type; a lost camera keeps the shown type,
        // defaulting to SPEED_CAMERA.
        val type = if (cameraWithDistance == null) {
            shownNotification?.type ?: NotificationAreaType.SPEED_CAMERA
        } else when (cameraWithDistance.seldaBex.type) {
            SeldaBexType.SEATBELT_MOBILE        -> NotificationAreaType.SEATBELT_MOBILE_CAMERA
            SeldaBexType.SPEED      -> NotificationAreaType.SPEED_CAMERA
            SeldaBexType.SEATBELT_MOBILE_SPEED  -> NotificationAreaType.SEATBELT_MOBILE_SPEED_CAMERA
        }

        // Only a lost camera gets an expiry, so its last notification stays for 3000 ms before
        // being cleared. A live camera notification has no timer.
        val autoHide = if (cameraWithDistance == null) 3000L else null

        // Priority 5 lets camera updates pass the priority check against a shown priority-4 route
        // suggestion. That path is still blocked earlier by the expiry check.
        val notification = NotificationArea(
            id = id,
            mainText = text,
            secondaryText = limit,
            imageId = null,
            type = type,
            expiryMillis = autoHide,
            priority = 5
        )

        AppLogger.log(
            false,
            "speedCamera2",
            "speedCameraLog2",
            "UI -> Update notificationArea =$notification"
        )
        setNotification(notification)
    }

}
