/*
 * Reacts to each guidance notification type by updating the activity's status bar and footer views
 * through its binding. A GPS warning shows the footer with a fixed arrow image, footer text and
 * title text. Every other type hides the footer with GONE, so it takes no layout space. Both paths
 * request the light status bar.
 */
package app.guidance

import android.view.View
import androidx.lifecycle.Observer
import com.zendanex.itraffic.guidance.GuidanceActivity
import com.zendanex.itraffic.guidance.viewmodel.GuidanceNotificationType
import app.util.AppUtils

/**
 * This observer is used in GuidanceActivity to show the ui elements matching the notification type
 */
class GuidanceStateObserver(private val activity: GuidanceActivity) :
    Observer<GuidanceNotificationType> {
    override fun onChanged(state: GuidanceNotificationType) {
        when (state) {
            GuidanceNotificationType.GPS_WARNING -> {
                AppUtils.setLightStatusBar(
                    activity.window,
                    true
                )
                activity.binding.footerLayout.visibility = View.VISIBLE
                activity.binding.arrowImage.setImageResource(2131231146)
                activity.binding.footerText.setText(2131952165)
                activity.binding.titleText.setText(2131952426)
            }
            else -> {
                AppUtils.setLightStatusBar(
                    activity.window,
                    true
                )
                activity.binding.footerLayout.visibility = View.GONE
            }
        }
    }
}
