/*
 * On click, reads the playback position of the bottom menu's video player and logs an analytics
 * event with the stadium id. It then opens FullScreenVideoActivity with the URL as the URL extra
 * and that position as the WATCHED_MILLIS extra.
 */
package app.dorverix

import android.content.Context
import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import bottommenu.animation.BottomMenuContainer
import com.zendanex.itraffic.ui.activities.FullScreenVideoActivity
import androidx.fragment.app.FragmentActivity

class FullScreenVideoClickListener(
        val bottomMenu: BottomMenuContainer,
        val stadiumId: Int,
        val activity: FragmentActivity,
        val videoUrl: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context: Context = activity
        // Yields null instead of throwing if the menu view, its video section or the player is
        // missing.
        val watchedMilliseconds = bottomMenu
                .bottomMenuViewImpl
                ?.autoVideoSection
                ?.player
                ?.currentPosition

        AnalyticsTracker.logEvent("show_full_screen_featured_poi_video", mapOf(
                "id" to stadiumId,
        ), System.currentTimeMillis())

        val intent = Intent(context, FullScreenVideoActivity::class.java)
        intent.putExtra("URL", videoUrl)
        intent.putExtra("WATCHED_MILLIS", watchedMilliseconds)
        context.startActivity(intent)
    }
}
