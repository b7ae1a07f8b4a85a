/*
 * Skips notification onboarding. It records "skip" in analytics, shows a short reminder toast
 * (duration 0 is LENGTH_SHORT) and moves on to the main activity.
 */
package app.map.ui

import android.view.View
import android.widget.Toast
import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.activities.NotificationBoardingActivity
import app.analytics.AnalyticsTracker

class NotificationSkipClickListener(private val activity: NotificationBoardingActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsTracker.instance.trackNotificationPermissionOnboarding("skip")
        Toast.makeText(activity, activity.getString(R.string.dont_miss_any_notification), 0).show()
        activity.launchMainActivity()
    }
}
