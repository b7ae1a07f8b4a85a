/*
 * Handles completion of a Google sign-out task by refreshing the fragment's sign-in buttons and
 * clearing the stored user profile, whether or not the task succeeded. When showToast is true it
 * also posts SocialLogoutEvent on the default EventBus, logs a logout analytics event with type
 * Google, and shows a short success toast.
 */
package app.navigation2

import com.zendanex.itraffic.R
import app.analytics.AnalyticsTracker
import org.greenrobot.eventbus.EventBus
import app.events.SocialLogoutEvent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import android.widget.Toast

class SocialLogoutListener(
    val activity: BaseGoogleSignInFragment,
    val showToast: Boolean
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        activity.updateSignInButtons()
        AppPreferences.setUserProfile(null)
        // With showToast false, only the buttons and the stored profile are updated; no event,
        // analytics entry or toast is produced.
        if (showToast) {
            EventBus.getDefault().post(SocialLogoutEvent())
            val analyticsTracker = AnalyticsTracker
            val mapOf = mapOf<String, Any?>("type" to "Google")
            analyticsTracker.logEvent("social_media_logout", mapOf, System.currentTimeMillis())
            Toast.makeText(
                activity.requireActivity(),
                activity.requireActivity().getString(R.string.logout_success),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
