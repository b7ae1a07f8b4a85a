/*
 * Handles the "Get started" tap: it marks the tap on the onboarding event, saves acceptance of the
 * terms in default shared preferences, and then moves on to the location permission step.
 */
package com.zendanex.itraffic.ui.activities.onboarding

import androidx.navigation.NavHostController
import com.zendanex.itraffic.app.ConsumerItrafficApp
import onboarding.OnboardingAnalyticsTracker
import androidx.preference.PreferenceManager

class OnboardingGetStartedAction(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        OnboardingAnalyticsTracker.event.didTapGetStarted = true
        OnboardingAnalyticsTracker.restoreEvent()
        val settings = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context)
            .edit()
        settings.putBoolean("user_accepted_terms", true)
        // apply() saves the flag without blocking, so the next navigation is not delayed.
        settings.apply()

        navController.navigate("locationPermission")

    }
}
