/*
 * Starts or stops map key retrieval depending on two conditions: whether the app is in the
 * background and whether it is connected to Android Auto. The foreground and background EventBus
 * events update inBackground and call reEvaluate. reEvaluate stops retrieval only when the app is
 * in the background with no Android Auto connection; in every other case it starts it. The
 * object's own started flag and the retriever's started flag both guard against repeated start and
 * stop. Assigning connectedToAndroidAuto does not re-evaluate by itself, so a call to reEvaluate
 * must follow.
 */
package app.dorverix

import app.map.ui.MultiTaskRunnable
import app.map.keys.KeysRetriever
import android.annotation.SuppressLint
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.data.DataManager
import config.BuildFlags
import app.logging.AppLogger
import org.greenrobot.eventbus.Subscribe
import events.AppEnteredBackgroundEvent
import events.AppEnteredForegroundEvent

object GeoServerKeysController {
    /**
     * The retriever is built with a Context and is held for as long as this singleton lives.
     */
    @SuppressLint("StaticFieldLeak")
    private val keysRetriever: KeysRetriever?
    private var started = false
    private var inBackground = false
    var connectedToAndroidAuto = false

    /**
     * Runs on first access of the object. When the build flag disables retrieval, start and stop
     * only flip the started flag and log.
     */
    init {
        keysRetriever = if (BuildFlags.isKeysRetrievalDisabled())
            null
        else
            KeysRetriever(
                ConsumerItrafficApp.getContext(), DataManager.scheduler)
    }

    /**
     * When the retriever is not yet running, submits one MultiTaskRunnable(2, keysRetriever) to
     * the retriever's own executor.
     */
    fun startIfEnabled() {
        if (!started) {
            AppLogger.log(
                false, "mapKey", "mapKeyLog",
                "GeoServerKeysRetrievingController => start()")
            started = true
            if (keysRetriever != null) {
                if (keysRetriever.started) {
                    AppLogger.log(
                        false, "mapKey", "mapKeyLog",
                        "start() will be ignored because already started")
                } else {
                    AppLogger.log(false, "mapKey", "mapKeyLog", "start() will run")
                    keysRetriever.started = true
                    AppLogger.log(false, "mapKey", "mapKeyLog", "executorService will execute")
                    keysRetriever.executorService.execute(MultiTaskRunnable(2, keysRetriever))
                }
            }
        } else {
            AppLogger.log(
                false, "mapKey", "mapKeyLog",
                "GeoServerKeysRetrievingController => start() will be ignored because already started")
        }
    }

    /**
     * Mirrors startIfEnabled. The retriever is cancelled only if its own flag says it is running.
     */
    fun stopIfDisabled() {
        if (started) {
            AppLogger.log(
                false, "mapKey", "mapKeyLog",
                "GeoServerKeysRetrievingController => stop()")
            started = false
            if (keysRetriever != null) {
                if (!keysRetriever.started) {
                    AppLogger.log(
                        false, "mapKey", "mapKeyLog",
                        "stop() will be ignored because already started")
                } else {
                    AppLogger.log(false, "mapKey", "mapKeyLog", "stop() will run")
                    keysRetriever.started = false
                    keysRetriever.cancel()
                }
            }
        } else {
            AppLogger.log(
                false, "mapKey", "mapKeyLog",
                "GeoServerKeysRetrievingController => stop() will be ignored because already stopped")
        }
    }

    /**
     * Only reEvaluate holds the object's lock. Direct calls to startIfEnabled or stopIfDisabled do
     * not take it.
     */
    @Synchronized
    fun reEvaluate() {
        AppLogger.log(
            false,
            "mapKey",
            "mapKeyLog",
            "GeoServerKeysRetrievingController => reEvaluate(isConnectedToAndroidAuto=$connectedToAndroidAuto," +
                    "isApplicationInBackground=$inBackground)")
        // For example, entering the background while connected to Android Auto takes the start
        // branch, which is a no-op if retrieval is already running.
        if (!connectedToAndroidAuto && inBackground) {
            AppLogger.log(
                false,
                "mapKey",
                "mapKeyLog",
                "GeoServerKeysRetrievingController => reEvaluate will stop things")
            stopIfDisabled()
        } else {
            AppLogger.log(
                false,
                "mapKey",
                "mapKeyLog",
                "GeoServerKeysRetrievingController => reEvaluate will start things")
            startIfEnabled()
        }
    }

    @Subscribe
    fun onAppEnteredBackgroundEvent(ignored: AppEnteredBackgroundEvent) {
        AppLogger.log(
            false, "mapKey", "mapKeyLog",
            "GeoServerKeysRetrievingController => onAppEnteredBackgroundEvent()")
        // The flag must be set before reEvaluate, which reads it.
        inBackground = true
        reEvaluate()
    }

    @Subscribe
    fun onAppEnteredForegroundEvent(ignored: AppEnteredForegroundEvent) {
        AppLogger.log(
            false, "mapKey", "mapKeyLog",
            "GeoServerKeysRetrievingController => onAppEnteredForegroundEvent()")
        inBackground = false
        reEvaluate()
    }
}
