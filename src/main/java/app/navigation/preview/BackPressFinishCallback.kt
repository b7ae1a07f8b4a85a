/*
 * Handles back presses on the route preview by recording an aborted-preview analytics event and
 * then finishing the fragment's host activity.
 */
package app.navigation.preview

import androidx.activity.OnBackPressedCallback
import app.navigation.analytics.NavigationAnalytics

class BackPressFinishCallback(private val fragment: NavigationPreviewFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        NavigationAnalytics.navigationPreviewAnalyticsSession.trackRoutesPreviewAborted()

        val localActivity = fragment.activity!!
        localActivity.finish()
    }
}
