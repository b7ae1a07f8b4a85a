/*
 * Routes a click to one of three actions chosen by type, casting the target to what that action
 * needs: 0 opens or closes the voice option icons of a VoiceController and binds each icon to the
 * listener for its status, 1 opens the event map from an event details screen, and any other value
 * starts a location request through a LocationDialogController.
 */
package app.navigation.utils

import android.view.View
import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.activities.EventMapActivity
import com.zendanex.itraffic.ui.activities.events.EventDetailsActivity
import com.zendanex.itraffic.utils.LocationDialogController
import com.zendanex.msgcommons.soundEngine.VoiceStatus
import android.content.Intent
import android.os.Bundle
import app.events.LocationUpdateCallback

/**
 *
 * Click listener shared by the voice icons,
 * the event details screen and the location dialog
 *
 */
class ActionClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    /**
     * The target must match the type, because each branch casts with as and a mismatched pair
     * throws ClassCastException on click.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val voiceController = target as VoiceController
                if (voiceController.enabled) {
                    voiceController.hideAllIcons()
                } else {
                    val soundEngine = voiceController.soundEngine
                    // With no repository or no stored status, the click leaves the panel closed
                    // and changes nothing.
                    if (soundEngine == null || soundEngine.getVoiceStatus() == null) {
                        return
                    }
                    // enabled is set before the setStatusIcon calls because setStatusIcon tints an
                    // icon green only when enabled is true and the icon's status matches the
                    // current one.
                    voiceController.enabled = true
                    voiceController.findImageView(R.id.soundUnMute)?.visibility = View.VISIBLE
                    voiceController.findImageView(R.id.soundMute)?.visibility = View.VISIBLE
                    voiceController.findImageView(R.id.voiceIcon)?.visibility = View.GONE
                    val voiceIcon = voiceController.findImageView(R.id.voiceClose)
                    voiceIcon?.setImageResource(if (voiceController.colored) R.drawable.info_alert_voice_close_blue else R.drawable.info_alert_voice_close_white)
                    voiceIcon?.visibility = View.VISIBLE
                    // The icons' listeners set UNMUTED, NOTIFICATIONS_ONLY and MUTED respectively,
                    // matching the status each icon is drawn with.
                    voiceController.setStatusIcon(
                        R.id.voiceStatus,
                        VoiceStatus.UNMUTED,
                        EventClickListener(0, voiceController)
                    )
                    voiceController.setStatusIcon(
                        R.id.soundUnMute,
                        VoiceStatus.NOTIFICATIONS_ONLY,
                        ImageClickListener(0, voiceController)
                    )
                    voiceController.setStatusIcon(
                        R.id.soundMute,
                        VoiceStatus.MUTED,
                        MuteClickListener(voiceController)
                    )
                }

            }

            1 -> {
                val eventDetailsActivity = target as EventDetailsActivity
                // A null eventItem makes the click do nothing; otherwise the item goes to
                // EventMapActivity as a serializable extra.
                eventDetailsActivity.eventItem?.let {
                    val intent = Intent(eventDetailsActivity, EventMapActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("DESTINATION_DETAILS_ACTIVITY_ENTITY", it)
                    intent.putExtras(bundle)
                    eventDetailsActivity.startActivity(intent)
                }
            }

            else -> {
                val locationController = target as LocationDialogController

                // Request location updates with a callback bound to the controller
                locationController.locationTracker.requestLocation(true, true, LocationUpdateCallback(locationController))
            }
        }
    }
}
