/*
 * Shows Android Auto alerts for detections delivered over EventBus, deciding from the detection
 * and the current display state whether to show, replace, re-time or ignore an alert.
 * onSeldaBexDetectionUpdateEvent reads displayStatus and currentCamera and calls showAlert, which
 * builds the alert, hands it to AppManager and sets displayStatus. The AlertCallback methods and
 * the dismiss action move displayStatus back to NO_DISPLAY, and the dismiss action also clears
 * currentCamera. lastAnnouncedTimes suppresses repeats, checked by isRecentlyAnnounced against a
 * configurable interval.
 */
package androidauto

import com.zendanex.androidauto.R
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.Alert
import androidx.car.app.model.AlertCallback
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.core.graphics.drawable.IconCompat
import com.zendanex.androidauto.SeldaBexAlertDisplayStatus
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.navigation.utils.NavigationUtils
import app.config2.ConfigRepository
import model.route.NewRouteRequestedEvent
import seldabex.SeldaBexWithDistance
import app.map.model2.SeldaBexDetectionUpdateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.logging.AppLogger as Logger

class SeldaBexAlertHandler(val carContext: CarContext) : AlertCallback {

    /**
     * Builds one alert per call, with the detection's id as the alert id, so a later dismissAlert
     * with that id targets it.
     */
    fun showAlert(
        seldaBexWithDistance: SeldaBexWithDistance,
        isTimeBasedAlert: Boolean,
    ) {
        // A timed alert lasts 2000 ms; any other uses Int.MAX_VALUE ms (about 24.8 days), so it
        // stays until dismissed or cancelled.
        val duration = when {
            isTimeBasedAlert -> 2000L
            else -> Int.MAX_VALUE.toLong()
        }
        // The timed flag wins over distance; otherwise under 50 m gives the "now" text, and 50 m
        // or more gives the "in x meters" text with the rounded distance truncated to an Int.
        val message = when {
            isTimeBasedAlert -> LocalizedResources.getLocalizedString(carContext, R.string.msgmaps_comingup, null)
            (seldaBexWithDistance.distanceMeters < 50) -> LocalizedResources.getLocalizedString(carContext, R.string.msgmaps_now, null)
            else -> LocalizedResources.getLocalizedString(carContext, R.string.msgmaps_inxmeters, NavigationUtils.roundDistance(seldaBexWithDistance.distanceMeters.toDouble()).toInt().toString())
        }
        // Only these thirteen limits have an icon; any other value, such as 35, gives null and the
        // alert is shown without an icon.
        val speedLimit = when (seldaBexWithDistance.seldaBex.speedLimit) {
            15 -> R.drawable.ic_icon_speedlimit_15
            20 -> R.drawable.ic_icon_speedlimit_20
            25 -> R.drawable.ic_icon_speedlimit_25
            30 -> R.drawable.ic_icon_speedlimit_30
            40 -> R.drawable.ic_icon_speedlimit_40
            50 -> R.drawable.ic_icon_speedlimit_50
            60 -> R.drawable.ic_icon_speedlimit_60
            70 -> R.drawable.ic_icon_speedlimit_70
            80 -> R.drawable.ic_icon_speedlimit_80
            90 -> R.drawable.ic_icon_speedlimit_90
            100 -> R.drawable.ic_icon_speedlimit_100
            110 -> R.drawable.ic_icon_speedlimit_110
            120 -> R.drawable.ic_icon_speedlimit_120
            else -> null
        }
        val alert = Alert.Builder(
            seldaBexWithDistance.seldaBex.id,
            CarText.create(message),
            duration,
        )
        // The icon is attached only when a drawable matched above.
        speedLimit?.let {
            val icon = IconCompat.createWithResource(carContext, it)
            val carIcon = CarIcon.Builder(icon).build()
            alert.setIcon(carIcon)
        }
        // The dismiss button's listener also stamps the id in lastAnnouncedTimes, so
        // isRecentlyAnnounced suppresses this id for the configured interval.
        alert.addAction(
            Action.Builder()
                .setTitle(LocalizedResources.getLocalizedString(carContext, R.string.msgmaps_dismiss, null))
                .setFlags(Action.FLAG_DEFAULT)
                .setOnClickListener {
                    // Records the camera as announced, clears currentCamera and returns to NO_DISPLAY.
                    lastAnnouncedTimes[seldaBexWithDistance.seldaBex.id] = System.currentTimeMillis()
                    currentCamera = null
                    displayStatus = SeldaBexAlertDisplayStatus.NO_DISPLAY
                }
                .build(),
        )
        // Routes onCancel and onDismiss of this alert back to this handler.
        alert.setCallback(this)
        carContext.getCarService(AppManager::class.java).showAlert(alert.build())
        // Set after the alert is handed to AppManager; the next detection event branches on this
        // value.
        displayStatus = when {
            isTimeBasedAlert -> SeldaBexAlertDisplayStatus.TIMED_DISPLAY
            else -> SeldaBexAlertDisplayStatus.NORMAL_DISPLAY
        }
    }

    override fun onDismiss() {
        Logger.log(false, "androidAuto", "androidAutoLog", "onSeldaBex DISMISS")
    }

    /**
     * A timed alert that runs out its 2000 ms ends here through the library's timeout cancel,
     * freeing the handler for the next detection.
     */
    override fun onCancel(reason: Int) {
        Logger.log(false, "androidAuto", "androidAutoLog", "onSeldaBex cancel reason : $reason")
        // Any cancel reason returns the handler to NO_DISPLAY.
        displayStatus = SeldaBexAlertDisplayStatus.NO_DISPLAY
    }

    /**
     * The detection behind the current normal alert; set when a normal alert is shown from the
     * detection event and cleared only by the dismiss action.
     */
    var currentCamera: SeldaBexWithDistance? = null
    /**
     * Drives the state checks in onSeldaBexDetectionUpdateEvent.
     */
    var displayStatus: SeldaBexAlertDisplayStatus = SeldaBexAlertDisplayStatus.NO_DISPLAY

    // Track last time an alert was announced for each camera ID
    val lastAnnouncedTimes = LinkedHashMap<Int, Long>()

    /**
     * Returns false for an id never stamped; otherwise compares the elapsed time with the
     * configured seconds, defaulting to 300 s (300000 ms). For example, an id stamped 200 s ago is
     * still recent.
     */
    fun isRecentlyAnnounced(cameraId: Int): Boolean {
        val lastTime = lastAnnouncedTimes[cameraId] ?: return false
        val now = System.currentTimeMillis()
        val config = ConfigRepository.instance.get() as ConfigEntity?
        val minTimeMs = (config?.seldaBexMinimumTimeToSpeakSameCameraSeconds ?: 300) * 1000
        return (now - lastTime) < minTimeMs
    }

    /**
     * When a new route will be requested, dismiss our previous alert
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewRouteWillBeRequestedEvent(newRouteWillBeRequestedEvent: NewRouteRequestedEvent) {
        // Dismisses by id only; currentCamera and displayStatus are left to the alert callbacks.
        currentCamera?.let {
            carContext.getCarService(AppManager::class.java).dismissAlert(it.seldaBex.id)
        }
    }

    /**
     * Handles each pairing of a present or absent detection with the current display status; a
     * TIMED_DISPLAY blocks every change until it ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeldaBexDetectionUpdateEvent(seldaBexDetectionUpdateEvent: SeldaBexDetectionUpdateEvent) {
        val seldaBexWithDistance = seldaBexDetectionUpdateEvent.detectedCamera
        Logger.log(false, "androidAuto", "androidAutoLog", "onSeldaBexDetectionUpdateEvent: $seldaBexWithDistance")
        if (seldaBexWithDistance == null && displayStatus == SeldaBexAlertDisplayStatus.NO_DISPLAY) {
            // If there's no speed camera detected and no alert is being displayed, return
            return
        } else if (seldaBexWithDistance == null && displayStatus == SeldaBexAlertDisplayStatus.TIMED_DISPLAY) {
            // If there's a timed alert being displayed, return
            return
        } else if (seldaBexWithDistance != null && displayStatus == SeldaBexAlertDisplayStatus.TIMED_DISPLAY) {
            // Let the timed alert finish before showing another one
            return
        } else if (seldaBexWithDistance != null && displayStatus == SeldaBexAlertDisplayStatus.NO_DISPLAY) {
            // A new speed camera has been detected.
            // Check if we recently announced this camera
            if (!isRecentlyAnnounced(seldaBexWithDistance.seldaBex.id)) {
                // currentCamera is set only after the alert is shown, and not at all when the id
                // was announced recently.
                showAlert(seldaBexWithDistance, false)
                currentCamera = seldaBexWithDistance
            }
        } else if (seldaBexWithDistance == null && displayStatus == SeldaBexAlertDisplayStatus.NORMAL_DISPLAY) {
            // If there's no speed camera detected anymore and a normal alert is being displayed,
            // show the timed alert for the current camera
            currentCamera?.let {
                // When the detection disappears under a normal alert, the current detection's
                // alert is re-shown as a 2000 ms timed alert and stamped, so it is not repeated
                // within the interval.
                if (!isRecentlyAnnounced(it.seldaBex.id)) {
                    showAlert(it, true)
                    lastAnnouncedTimes[it.seldaBex.id] = System.currentTimeMillis()
                }
            }
        } else if (seldaBexWithDistance != null && displayStatus == SeldaBexAlertDisplayStatus.NORMAL_DISPLAY) {
            // If there's a normal alert being displayed, show the detected camera,
            // dismissing the current alert first if it belongs to another camera.
            val newSeldaBex = seldaBexWithDistance.seldaBex
            // A recently announced id leaves the current normal alert untouched.
            if (!isRecentlyAnnounced(newSeldaBex.id)) {
                currentCamera?.let {
                    if (it.seldaBex.id == newSeldaBex.id) {
                        // Same id: the alert is shown again with the fresh distance text.
                        showAlert(seldaBexWithDistance, false)
                    } else {
                        Logger.log(false, "androidAuto", "androidAutoLog", "onSeldaBex DISMISSING")
                        // A different id: the old alert is dismissed first so only the new one
                        // remains.
                        carContext.getCarService(AppManager::class.java).dismissAlert(it.seldaBex.id)
                        showAlert(seldaBexWithDistance, false)
                    }
                    currentCamera = seldaBexWithDistance
                } ?: Logger.log(false, "androidAuto", "androidAutoLog", "onSeldaBex this shouldnot print")
            }
        }
    }
}
