/*
 * Handles back presses on the preview screen. It is enabled from creation, records that the route
 * preview was aborted, and then finishes the hosting activity.
 */
package stadium.preview

import androidx.activity.OnBackPressedCallback
import app.navigation.analytics.NavigationAnalytics
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment

class PreviewBackPressCallback(
    private val fragment: StadiumNavigationPreviewFragment,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        NavigationAnalytics.navigationPreviewAnalyticsSession.trackRoutesPreviewAborted()
        fragment.activity!!.finish()
    }
}
