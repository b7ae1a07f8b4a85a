/*
 * Asks for the POST_NOTIFICATIONS permission through the activity's launcher, without launch
 * options.
 */
package app.map.ui

import android.view.View
import com.zendanex.itraffic.ui.activities.NotificationBoardingActivity

class NotificationPermissionClickListener(private val activity: NotificationBoardingActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.requestNotificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
    }
}
