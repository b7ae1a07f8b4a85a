/*
 * Applies a voice-status choice from a car settings list. The screen is popped first. Only when
 * the chosen status differs from the controller's current one does the rest run: the controller's
 * selection moves to that status, the new tag is saved to shared preferences, and a
 * VoiceStatusHolder is posted on the default EventBus.
 */
package app.navigation3

import androidx.car.app.model.ItemList
import app.navigation6.VoiceSettingsScreen
import com.zendanex.msgcommons.soundEngine.VoiceStatus
import org.greenrobot.eventbus.EventBus
import sound.VoiceStatusHolder

class VoiceStatusSelectionListener(val target: Any) : ItemList.OnSelectedListener {

    override fun onSelected(selectedItem: Int) {
        val screen = target as VoiceSettingsScreen
        // The pop happens before the comparison, so the screen closes even when the status does
        // not change.
        screen.screenManager.pop()

        val selectedStatus =
            VoiceStatus.fromTag(selectedItem)
        val voiceController = screen.voiceOptions
        if (selectedStatus != voiceController.currentStatus()) {
            val tags = voiceController.tags
            // The branch depends on enum order: ordinal 0 maps to UNMUTED, 2 to MUTED, and every
            // other ordinal to NOTIFICATIONS_ONLY. indexOf returns -1 when that tag is not in the
            // list.
            val index = when (selectedStatus.ordinal) {
                0 -> tags.indexOf(VoiceStatus.UNMUTED.tag)
                2 -> tags.indexOf(VoiceStatus.MUTED.tag)
                else -> tags.indexOf(VoiceStatus.NOTIFICATIONS_ONLY.tag)
            }
            voiceController.selectedIndex = index
            // The saved value is read back from the controller after the index change, not taken
            // from selectedStatus.
            val newStatus = voiceController.currentStatus()
            val context = voiceController.context
            // Persist the chosen status and announce it
            val sharedPreferences = context.applicationContext
                .getSharedPreferences("nav_mute_state_repo", 0)
            // apply() updates memory at once and writes to disk in the background, so the event
            // below may be posted before the write finishes.
            val editor = sharedPreferences.edit()
            editor.putInt("VOICE_ENABLEMENT_KEY", newStatus.tag)
            editor.apply()
            EventBus.getDefault().post(VoiceStatusHolder(newStatus))
        }
    }
}
