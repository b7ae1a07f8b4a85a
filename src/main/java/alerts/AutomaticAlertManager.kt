/*
 * Turns location events into geofence entry and exit alerts. Each LocationEvent must pass a rate
 * and busy check in onLocationReceivedEvent. An IO coroutine then loads the stored fences, finds
 * those containing the location and compares them with geofencesContainingUser, the set saved at
 * the previous check. Each IN or OUT transition picks at most one matching rule, which is logged
 * to analytics and handed to AlertRunnable on the main thread. The object's fields are shared
 * between calls: isProcessing and timeOfLastProcessing gate new events, and firstRun makes the
 * next check only record a baseline.
 */
package alerts

import android.location.Location
import android.os.Handler
import android.os.Looper
import app.analytics.AnalyticsTracker
import alerts.GeofenceGeometry.filterFencesAtLocation
import app.config2.ConfigRepository
import app.navigation4.AlertRunnable
import com.zendanex.itraffic.entity.AutomaticAlertGeoFence
import com.zendanex.itraffic.entity.AutomaticAlertGeoTransition
import com.zendanex.itraffic.entity.AutomaticAlertGeoTransitionDirection
import com.zendanex.itraffic.entity.AutomaticAlertGeoTransitionShort
import com.zendanex.itraffic.entity.AutomaticAlertRule
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.location.events.LocationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.AppLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object AutomaticAlertManager {

    var isProcessing: Boolean = false
    var lastLocation: Location? = null
    @JvmField
    var firstRun: Boolean = false
    var geofences: List<AutomaticAlertGeoFence> = emptyList()
    /**
     * Initialised from geofences while that is still the empty list, and later assignments to
     * geofences do not change it. So if firstRun is false at the first check, every fence
     * containing the user becomes an IN transition.
     */
    var geofencesContainingUser : List<AutomaticAlertGeoFence> = geofences
    @JvmField
    var timeOfLastProcessing : Long = 0


    /**
     * Returns true while a check is running or when fewer than the configured rate seconds have
     * passed since timeOfLastProcessing; the rate is 8 when the config is null, and intervalPassed
     * holds the too-early result. For example, a rate of 8 gives 8000 ms, so an event 5000 ms
     * after the last check is ignored. While timeOfLastProcessing is 0, no event is too early.
     */
    fun shouldIgnoreLocation(): Boolean {
        val intervalPassed = System.currentTimeMillis() - timeOfLastProcessing < ((ConfigRepository.instance.get() as ConfigEntity?)?.automaticGeofencesEntryExitCheckRateSeconds ?: 8) * 1000
        val shouldIgnoreLocation = isProcessing || intervalPassed
        AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert should we ignore location ?$shouldIgnoreLocation details (isProcessing=$isProcessing | tooEarlyToProcess=$intervalPassed)")
        return  shouldIgnoreLocation
    }



    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Synchronized
    fun onLocationReceivedEvent(locationEvent: LocationEvent) {
        if (shouldIgnoreLocation()) {
            AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert ignoring location")
            return
        }
        AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert will start processing")
        isProcessing = true
        GlobalScope.launch(Dispatchers.IO) {
            AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert will start processing inside coroutine Thread")
            lastLocation = locationEvent.location
            AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert location ${lastLocation?.latitude} , ${lastLocation?.longitude}")
            geofences = AppPreferences.getAutomaticAlertGeoFences()
            AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "xxx auto alert allGeoFences ${geofences.toList().map { it.geofenceId }}")

            if (firstRun) {
                AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert First run")
                // This is a baseline only: no transitions are computed, so no alert fires for
                // fences the user is already inside. A null location stores an empty list.
                geofencesContainingUser = lastLocation?.let { filterFencesAtLocation(it, geofences) } ?: emptyList()
                AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert allGeoFences geoFencesContainingUserLocation = ${geofencesContainingUser.toList().map { it.geofenceId }}")
                firstRun = false
            } else {
                lastLocation?.let { location ->
                    val currentGeoFencesContainingUserLocation = filterFencesAtLocation(location, geofences)
                    AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert currentGeoFencesContainingUserLocation= ${currentGeoFencesContainingUserLocation.toList().map { it.geofenceId }}")
                    // Fences left since the last check become OUT transitions, newly entered ones IN
                    val transitionsOut = geofencesContainingUser.filter { inFence -> currentGeoFencesContainingUserLocation.none { outFence -> outFence.geofenceId == inFence.geofenceId} }.map { AutomaticAlertGeoTransition(it, AutomaticAlertGeoTransitionDirection.OUT) }
                    val transitionsIn =  currentGeoFencesContainingUserLocation.filter { inFence -> geofencesContainingUser .none { outFence -> outFence.geofenceId == inFence.geofenceId} }.map { AutomaticAlertGeoTransition(it, AutomaticAlertGeoTransitionDirection.IN) }
                    val transitions = transitionsOut + transitionsIn
                    AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert transitions= ${transitions.map { AutomaticAlertGeoTransitionShort(it.geofence.geofenceId, it.direction) }}")

                    val validRules = ArrayList<AutomaticAlertRule>()
                    val notifiedRules = AppPreferences.getNotifiedAutomaticAlertRules()

                    // Per transition, the first rule for its direction that is currently valid and not yet notified
                    transitions.forEach { transition ->
                        val currentTimeMillis = System.currentTimeMillis()
                        // A rule matches when its alertTypeEnum equals the direction's
                        // transitionName, any validity range contains the current time (both ends
                        // inclusive), and its ruleId is not among the notified rules. Only the
                        // first match per transition is kept.
                        transition.geofence.alerts.firstOrNull { rule -> rule.alertTypeEnum == transition.direction.transitionName && rule.validities.any { range -> currentTimeMillis >=  range.startDate &&  currentTimeMillis <=  range.endDate } && notifiedRules.none { notifiedRule -> notifiedRule.ruleId == rule.ruleId} }?.let {
                            validRules.add(it)
                        }
                    }

                    AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert validRules= ${validRules}")

                    // Location speed is in metres per second, so multiplying by 3.6 and truncating
                    // gives km/h: 10 m/s is logged as 36.
                    validRules.forEach { rule ->
                        AnalyticsTracker.logEvent("automatic_geofence_alert_played",mapOf ("gf_id" to rule.geofenceId, "rule_id" to rule.ruleId, "current_accuracy" to location.accuracy, "current_altitude" to location.altitude, "current_angle" to location.bearing, "current_latitude" to location.latitude, "current_longitude" to location.longitude, "current_speed" to (location.speed * 3.6f).toInt() , "is_trusted_user" to (!AppPreferences.getAdminKey().isNullOrEmpty())), System.currentTimeMillis())
                    }

                    // This block runs on an IO thread, so the rules are posted to the main looper
                    // after 100 ms. The post happens even when validRules is empty.
                    Handler(Looper.getMainLooper()).postDelayed(AlertRunnable(2,validRules), 100)

                    // Updated only after the comparison, so the next check compares against this
                    // location's fences.
                    geofencesContainingUser = currentGeoFencesContainingUserLocation

                }
            }
            // Reached after either branch. The timestamp is set before isProcessing is cleared, so
            // the rate window counts from the end of this check.
            timeOfLastProcessing = System.currentTimeMillis()
            isProcessing = false
        }
    }
}
