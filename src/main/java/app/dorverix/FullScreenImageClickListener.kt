/*
 * On click, logs a full-screen image analytics event with type as the id, then opens
 * FullScreenImageActivity for imageUrl.
 */
package app.dorverix

import android.content.Context
import android.view.View
import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity
import androidx.fragment.app.FragmentActivity

class FullScreenImageClickListener(val type: Int, val activity: FragmentActivity, val imageUrl: String) : View.OnClickListener {
    override fun onClick(view: View) {
        // The stored activity, not the clicked view, supplies the context used to start the
        // activity.
        val context: Context = activity
        AnalyticsTracker.logEvent("show_full_screen_featured_poi_image", mapOf(
                "id" to type,
        ), System.currentTimeMillis())

        context.startActivity(FullScreenImageActivity.IntentFactory.createIntent(context, imageUrl))
    }
}
