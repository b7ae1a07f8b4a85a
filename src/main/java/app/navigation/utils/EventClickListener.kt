/*
 * Handles a click in one of two modes chosen by type: 0 sets the voice status to UNMUTED through
 * the VoiceController target, and any other value acts on an EventDetailsActivity target.
 */
package app.navigation.utils

import android.view.View
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.soundEngine.VoiceStatus

/**
 * Click listener that unmutes the voice, or opens the event's URL or navigation to the event
 */
class EventClickListener(private val type: Int, private val target: Any): View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val voiceController = target as VoiceController
                voiceController.setVoiceStatus(VoiceStatus.UNMUTED)
            }

            else -> {
                val eventDetailsActivity = target as EventDetailsActivity
                // An event without a location opens its URL instead; otherwise navigation starts
                // toward the event item.
                if (NavigationUtils.hasNoLocation(eventDetailsActivity.event)) {
                    NavigationUtils.openUrl(eventDetailsActivity, eventDetailsActivity.event.url)
                } else {
                    eventDetailsActivity.navigationHelper.startNavigation(eventDetailsActivity.eventItem)
                }

            }
        }
    }
}
