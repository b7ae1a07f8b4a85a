/*
 * Handles a click by type: 0 switches the VoiceController target to NOTIFICATIONS_ONLY, which
 * saves the status, posts it and redraws the icons, and any other value opens EventImageActivity
 * for the event details target's image.
 */
package app.navigation.utils

import android.content.Intent
import android.view.View
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity
import com.zendanex.itraffic.ui.activities.events.EventImageActivity
import app.util.AppUtils
import com.zendanex.msgcommons.soundEngine.VoiceStatus

/**
 * Click listener that switches the voice to notifications only, or opens the event's image
 */
class ImageClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val voiceController = target as VoiceController
                voiceController.setVoiceStatus(VoiceStatus.NOTIFICATIONS_ONLY)

            }

            else -> {
                val eventDetailsActivity = target as EventDetailsActivity
                // With an empty image URL the click does nothing; otherwise the URL is passed
                // under the IMAGE_URL extra.
                if (!AppUtils.isStringEmpty(eventDetailsActivity.event.imageUrl)) {
                    val intent = Intent(eventDetailsActivity, EventImageActivity::class.java)
                    intent.putExtra(
                        "IMAGE_URL",
                        eventDetailsActivity.event.imageUrl
                    )
                    eventDetailsActivity.startActivity(intent)
                }

            }
        }
    }
}
