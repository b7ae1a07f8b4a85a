/*
 * Flips the activity's isPlaybackStarted flag on each click and sets the player's volume and the
 * button icon from it. True gives volume 0 with the volume-off icon; false gives 1 with the
 * volume-on icon.
 */
package app.map.ui

import android.view.View
import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.activities.FullScreenVideoActivity

class FullScreenVideoMuteClickListener(private val activity: FullScreenVideoActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.isPlaybackStarted = !activity.isPlaybackStarted
        if (activity.isPlaybackStarted) {
            activity.getBinding().muteButton.setImageResource(R.drawable.ic_volume_off)
            activity.player.volume = 0.0f
        } else {
            activity.getBinding().muteButton.setImageResource(R.drawable.ic_volume_on)
            activity.player.volume = 1.0f
        }
    }
}
