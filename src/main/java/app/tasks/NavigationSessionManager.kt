/*
 * Keeps one process-wide navigation session that creates, starts and stops a NavigationMediator
 * together with the lanes model, the alternative-route monitor and the two location helpers.
 * start2 and stop2 are synchronized and guarded by isStarted, so repeated calls do nothing until
 * the opposite call has run. start2 sets the locale, creates the mediator from the saved mute
 * setting and registers the helpers on the event bus, then starts navigation and announces it.
 * stop2 takes the same parts down and posts the teardown and stopped events.
 */
package app.tasks

import kotlinx.coroutines.cancel
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import app.config.BuildFlags
import app.lanes.ui.LanesModel
import app.location.LocationPredictor
import app.location.LocationSnapper
import app.logging.AppLogger
import app.navigation.PermissionUtils
import app.navigation.eta.RouteRequestParams
import app.navigation.eta.RouteSnapshot
import app.route.eta.AlternativeRouteMonitor
import app.util.AppUtils
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.soundEngine.VoiceStatus
import com.zendanex.msgnavigationservices.entity.RoutAlgorithm
import model.route.NavigationStartedEvent
import model.route.NavigationStoppedEvent
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class NavigationSessionManager {
    companion object { // Singleton implementation
        @Volatile
        @JvmField
        var instance: NavigationSessionManager? = null

        @JvmStatic
        fun getInstance(context: Context): NavigationSessionManager {
            if (instance == null) {
                synchronized(NavigationSessionManager::class.java) {
                    if (instance == null) {
                        instance = NavigationSessionManager().apply {
                            this.routeCache = LocationSnapper()
                            this.altRouteCache = LocationPredictor()
                            this.locale = Locale.ENGLISH
                            this.context = context
                        }
                    }
                }
            }
            return instance!!
        }
    }

    var context: Context? = null
    lateinit var routeCache: LocationSnapper
    lateinit var altRouteCache: LocationPredictor
    lateinit var locale: Locale
    @JvmField
    var mediator: NavigationMediator? = null
    var etaOperation: AlternativeRouteMonitor? = null
    var isStarted: Boolean = false
    var lanesModel: LanesModel? = null

    /**
     * Creates the navigation mediator with the saved voice setting, unless one exists already.
     */
    @Synchronized
    fun loadVoiceStatus() {
        // The mute setting is stored as a VoiceStatus tag, and the tag of UNMUTED is used when
        // nothing has been saved yet.
        val sharedPreferences = context!!.applicationContext.getSharedPreferences("nav_mute_state_repo", Context.MODE_PRIVATE)
        // A mediator that already exists is kept, so a changed locale or voice setting only takes
        // effect after stop2 has cleared it.
        if (context != null && this.mediator == null) {
            val currentLocale = this.locale
            val voiceStatus = VoiceStatus.UNMUTED
            val ordinalOfVoiceStatus = sharedPreferences.getInt(
                "VOICE_ENABLEMENT_KEY", voiceStatus.tag
            )
            val isVoiceEnabled =
                VoiceStatus.fromTag(ordinalOfVoiceStatus) == voiceStatus
            this.mediator = NavigationMediator(
                (context)!!, currentLocale, isVoiceEnabled
            )
        }
    }

    @Synchronized
    fun start2(
        origin: GeoPoint,
        destination: GeoPoint,
        algorithm: RoutAlgorithm,
        bearing: Float,
        locale: Locale,
        etaOperation: AlternativeRouteMonitor,
        navigationEtaRecurringOperation: RouteSnapshot?
    ) {
        // isStarted is set before the try block, so it stays true even when a step below throws
        // and the exception is only printed.
        if (this.isStarted) {
            return
        }
        this.isStarted = true
        try {
            this.etaOperation = etaOperation
            this.etaOperation!!.logConfig()
            this.routeCache.restartHandler()
            AppUtils.registerBus(this.altRouteCache)
            // The locale has to be set before loadVoiceStatus, because the mediator is built with
            // this.locale.
            this.locale = locale
            this.loadVoiceStatus()
            this.lanesModel = LanesModel(locale)
            val params = RouteRequestParams()
            params.origin = origin
            params.destination = destination
            params.routingAlgorithm = algorithm
            params.bearing = bearing
            if (this.mediator != null) {
                // On the bus before the route can come: a previewed route comes at once, on its own thread.
                AppUtils.registerBus(this.lanesModel!!)
                this.mediator!!.startNavigation(
                    params, navigationEtaRecurringOperation
                )
            } else {
                // Caught by the catch below and printed; navigation is not started and the events
                // below are not posted.
                throw NullPointerException("Context is not set yet")
            }
            AppLogger.log(false, "lanes", "lanesLog", "LanesModel start()")
            EventBus.getDefault().post(BuildFlags())
            EventBus.getDefault().post(NavigationStartedEvent())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun stop2() {
        if (!this.isStarted) {
            return
        }
        this.isStarted = false
        // The lanes model is taken off the bus and its job is cancelled before the mediator stops.
        lanesModel?.let {
            AppUtils.unregisterBus(it)
            it.job.cancel()
            AppLogger.log(false, "lanes", "lanesLog", "LanesModel stop()")
        }
        this.mediator?.let {
            it.stopNavigation2()
            this.mediator = null
        }
        // Relies on start2 having set the monitor; a non-null isStarted alone lets the !! below
        // run.
        val etaOperation = this.etaOperation
        AppLogger.log(
            false,
            "alternativeRoute",
            "alternativeRouteLog",
            "onDestroy() with navigationEtaRecurringOperation= ${etaOperation!!.etaOperation}")
        if (etaOperation.etaOperation != null) {
            etaOperation.etaOperation!!.stop()
        }
        etaOperation.etaOperation = null
        AppUtils.unregisterBus(etaOperation)
        AppUtils.unregisterBus(this.routeCache)
        // Pending handler messages are removed before the thread quits, and both references are
        // cleared so that restartHandler in the next start2 begins from null.
        val handler: Handler? = this.routeCache.handler
        handler?.removeCallbacksAndMessages(null)
        val handlerThread: HandlerThread? = this.routeCache.handlerThread
        handlerThread?.quit()
        this.routeCache.handler = null
        this.routeCache.handlerThread = null
        AppUtils.unregisterBus(this.altRouteCache)
        // Teardown is posted before NavigationStoppedEvent, so subscribers receive them in that
        // order.
        EventBus.getDefault().post(NavigationTeardownEvent())
        EventBus.getDefault().post(
            NavigationStoppedEvent())
    }
}
