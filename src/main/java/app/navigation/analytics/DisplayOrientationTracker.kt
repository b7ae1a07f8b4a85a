/*
 * Splits elapsed time among display orientations. Each setOrientation call adds the time since the
 * previous call to the previous orientation, then starts timing the new one.
 * durationsByOrientation must be assigned before any call that follows a first call, and it must
 * hold every orientation passed in.
 */
package app.navigation.analytics

import com.zendanex.msgnavigationservices.analytics.NavigationDisplayType
import app.logging.AppLogger
import app.util.AppUtils

/**
 * Accumulates the time spent in each navigation display orientation.
 */
 class DisplayOrientationTracker {

    /**
     * Set to true when analytics tracking starts.
     */
    var enabled = false

    lateinit var durationsByOrientation: LinkedHashMap<NavigationDisplayType, Long>

    var currentOrientation: NavigationDisplayType? = null


    var orientationStartMillis: Long = 0



    fun setOrientation(newOrientation: NavigationDisplayType) {
        val now = System.currentTimeMillis()

        val currentO = currentOrientation

        // On the first call there is no previous orientation, so only the clock starts. For
        // example, PORTRAIT at 1000 and then LANDSCAPE at 4000 adds 3000 to PORTRAIT.
        if (currentO != null) {
            val duration = now - orientationStartMillis
            AppLogger.log(
                false,
                "analytics",
                "analyticsLog",
                "adding ${AppUtils.formatDuration(duration)}  to orientation $currentO"
            )
            // The !! throws if the orientation has no entry. NavigationAnalytics seeds PORTRAIT
            // and LANDSCAPE with 0 for this reason.
            val totalDuration = durationsByOrientation[currentO]!!
            durationsByOrientation[currentO] = totalDuration + duration
        }

        AppLogger.log(
            false,
            "analytics",
            "analyticsLog",
            "setting new orientation to $newOrientation and start timestamp to current"
        )
        currentOrientation = newOrientation

        orientationStartMillis = now
    }


}
