package app.navigation.utils

import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendanex.itraffic.R
import app.navigation.preview.NavigationMapFragment
import com.zendanex.msgcommons.soundEngine.NavMuteStateRepository
import com.zendanex.msgcommons.soundEngine.VoiceStatus
import sound.VoiceStatusHolder
import java.lang.ref.WeakReference

/**
 *
 * All UI related controls
 * for the voice icons
 * will be triggered from here
 */
class VoiceController(val fragmentRef: WeakReference<NavigationMapFragment>, val colored: Boolean) {
    /**
     * Null when the fragment had no context at construction. Status changes are then not saved,
     * and the voice menu never opens.
     */
    var soundEngine: NavMuteStateRepository? = null
    var enabled: Boolean = false

    init {
        // The application context is used so the repository does not hold the fragment's context.
        val context = fragmentRef.get()?.context?.applicationContext
        if (context != null) {
            soundEngine = NavMuteStateRepository(context)
        }
    }

    fun hideAllIcons() {
        enabled = false
        findImageView(R.id.soundUnMute)?.visibility = View.GONE
        findImageView(R.id.soundMute)?.visibility = View.GONE
        findImageView(R.id.voiceClose)?.visibility = View.GONE

    }

    fun findImageView(id: Int): ImageView? {
        // Searches the host activity, not the fragment view. Returns null when the fragment is
        // gone, detached, or the id is absent.
        return fragmentRef.get()?.activity?.findViewById(id)
    }


    fun showVoiceIcon(voiceStatus: VoiceStatus) {
        findImageView(R.id.voiceIcon)?.let { voiceStatusView ->
            val iconResId = if (colored) R.drawable.volume_blue else R.drawable.volume_white
            voiceStatusView.setImageResource(iconResId)
            voiceStatusView.visibility = View.VISIBLE
        }

        // Points the status icon back to the menu-opening listener, so the next tap opens the menu
        // again.
        setStatusIcon(
            R.id.voiceStatus,
            voiceStatus,
            ActionClickListener(0, this)
        )
    }

    fun setStatusIcon(iconId: Int, voiceStatus: VoiceStatus, actionClickListener: View.OnClickListener) {
        val context = fragmentRef.get()?.context
        // Get the ImageView from the activity
        val imgView = fragmentRef.get()
            ?.activity
            ?.findViewById<ImageView>(iconId)
            ?: return // Early exit if ImageView is null

        // Set the click listener
        imgView.setOnClickListener(actionClickListener)

        // Set the icon based on voice status
        val iconResId = when (voiceStatus) {
            VoiceStatus.UNMUTED -> R.drawable.rounded_volume
            VoiceStatus.NOTIFICATIONS_ONLY -> R.drawable.rounded_volume_notification
            VoiceStatus.MUTED -> R.drawable.rounded_volume_mute
        }
        imgView.setImageResource(iconResId)

        // Safely check if context is not null and set the color filter
        context?.let { ctx ->
            val currentVoiceStatus = soundEngine?.getVoiceStatus()

            when {
                // A MUTED icon that matches the stored status is always pink-red, even with the
                // menu closed. Other matching statuses turn green only while the menu is open.
                voiceStatus == VoiceStatus.MUTED && voiceStatus == currentVoiceStatus -> {
                    imgView.setColorFilter(ContextCompat.getColor(ctx, R.color.colorPinkRed))
                }
                enabled && voiceStatus == currentVoiceStatus -> {
                    imgView.setColorFilter(ContextCompat.getColor(ctx, R.color.colorBtnGreenText))
                }
                else -> {
                    val color = if (colored) R.color.colorBtnBgUi3 else R.color.colorWhite
                    imgView.setColorFilter(ContextCompat.getColor(ctx, color))
                }
            }
        }
    }


    fun setVoiceStatus(voiceStatus: VoiceStatus) {
        soundEngine?.let {
            val edit: SharedPreferences.Editor = it.preferences.edit()
            // The status tag is stored under VOICE_ENABLEMENT_KEY; apply() writes it
            // asynchronously.
            edit.putInt("VOICE_ENABLEMENT_KEY", voiceStatus.tag)
            edit.apply()
        }

        // Post the new status to the event bus for other components to handle
        val eventBus = EventBus.getDefault()
        eventBus.post(VoiceStatusHolder(voiceStatus))
        // Order matters: hideAllIcons clears enabled before showVoiceIcon recolours the status
        // icon in the menu-closed state.
        hideAllIcons()
        showVoiceIcon(voiceStatus)


        // Get the fragment and host activity safely
        fragmentRef.get()?.let {
            val hostActivity = it.activity
            hostActivity?.let { activity ->
                // Find the text view for showing the voice status
                val textView =
                    activity.findViewById<TextView>(R.id.popupExitVoice)?.apply {
                        visibility = View.VISIBLE
                    }

                // Determine the text to display based on the voice status
                val txt: String = when (voiceStatus) {
                    VoiceStatus.UNMUTED -> activity.getString(R.string.txtUnMuted)
                    VoiceStatus.NOTIFICATIONS_ONLY -> activity.getString(R.string.txtNotificationsOnly)
                    VoiceStatus.MUTED -> activity.getString(R.string.txtMuted)
                }

                // Set the text on the TextView
                textView?.text = txt

                // Hide the popup after a 2-second delay
                val handler = Handler(Looper.getMainLooper())
                // popupExitVoice must exist in the host activity, or the !! throws.
                handler.postDelayed(HideViewRunnable(this, textView!!), 2000.toLong())
            }
        }

    }


}
