/*
 * Holds the in-progress onboarding analytics event. trackExit stamps the exit point, turns the
 * event into a string-keyed map by a Gson JSON round trip, sends it with the current time, deletes
 * the persisted copy and starts a fresh event. restoreEvent saves the current event under the same
 * preference key.
 */
package onboarding

import app.analytics.AnalyticsTracker
import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.zendanex.itraffic.analytics.onboarding.OnboardingAnalyticsEvent
import com.zendanex.itraffic.analytics.onboarding.OnboardingExitPoint
import com.zendanex.itraffic.utils.StringObjectMapTypeToken
import app.search2.PreferencesCache

object OnboardingAnalyticsTracker {
    var event = OnboardingAnalyticsEvent()
    var eventStore: PreferencesCache<OnboardingAnalyticsEvent>? = null
    lateinit var context: Context

    fun trackExit(exitPoint: OnboardingExitPoint) {
        event.onboardingExitPoint = exitPoint
        // LONG_OR_DOUBLE keeps whole numbers as Long in the map, so a count of 3 stays 3 and does
        // not become 3.0.
        val gson =
            GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        val jsonStr = gson.toJson(event)
        val map: MutableMap<String, Any> = gson.fromJson(
            jsonStr,
            StringObjectMapTypeToken().type)
        AnalyticsTracker.trackEvent("wain_onboarding_analytics", map, System.currentTimeMillis())
        // With no eventStore, the event is still sent but nothing is removed.
        eventStore?.let { it.preferences.edit().remove("onboarding_analytics_event_key").apply() }
        event = OnboardingAnalyticsEvent()
    }

    fun restoreEvent() {
        eventStore?.save(event, "onboarding_analytics_event_key")
    }
}
