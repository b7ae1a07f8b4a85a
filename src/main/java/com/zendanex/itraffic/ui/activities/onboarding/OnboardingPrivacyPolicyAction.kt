/*
 * Opens the privacy policy in a web view with an empty title, using the Arabic page when the
 * default locale's language is "ar" and the English page for any other language. It then marks the
 * policy as viewed on the onboarding event.
 */
package com.zendanex.itraffic.ui.activities.onboarding

import java.util.Locale
import com.zendanex.itraffic.utils.NavigationUtils
import onboarding.OnboardingAnalyticsTracker

class OnboardingPrivacyPolicyAction(val activity: OnboardingActivity) : () -> Unit {
    override fun invoke() {
        val locale = Locale.getDefault()
        val url: String
        if (locale.language == "ar") {
            url = "https://legal.example/appserver/sp/ar/privacy"
        } else {
            url = "https://legal.example/appserver/sp/en/privacy"
        }
        NavigationUtils.openWebView(activity, "", url)
        // This is set right after the web view is requested, so it records the tap and not
        // confirmation that the page loaded.
        OnboardingAnalyticsTracker.event.didViewPrivacyPolicy = true
        OnboardingAnalyticsTracker.restoreEvent()
    }
}
