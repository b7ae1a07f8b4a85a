/*
 * Opens the terms of service in a web view with an empty title, using the Arabic page for an "ar"
 * default locale and the English page otherwise. It then records on the onboarding event that the
 * terms were viewed.
 */
package com.zendanex.itraffic.ui.activities.onboarding

import java.util.Locale
import com.zendanex.itraffic.utils.NavigationUtils
import onboarding.OnboardingAnalyticsTracker

class OnboardingTermsAction(val activity: OnboardingActivity) : () -> Unit {
    override fun invoke() {
        val locale = Locale.getDefault()
        val url: String
        if (locale.language == "ar") {
            url = "https://legal.example/appserver/sp/ar/terms"
        } else {
            url = "https://legal.example/appserver/sp/en/terms"
        }
        NavigationUtils.openWebView(activity, "", url)
        // This flag is set when the link is tapped and does not depend on how long the page stays
        // open.
        OnboardingAnalyticsTracker.event.didViewTermsOfService = true
        OnboardingAnalyticsTracker.restoreEvent()
    }
}
