package app.navigation3

import androidx.car.app.model.ItemList
import app.navigation6.VoiceSettingsScreen
import colormath.ColorMath
import colorspace.DoubleTransform
import colorspace.RgbColorSpace
import com.google.android.exoplayer2.Player
import com.zendanex.msgcommons.soundEngine.VoiceStatus
import events.EventDispatcher
import sound.VoiceStatusHolder
import playerutil.ListenerSet
import text.CueGroup

class VoiceStatusSelectionListener(val target: Any) : ListenerSet.Event<Any>, ItemList.OnSelectedListener,
    DoubleTransform {

    override fun invoke(obj: Any) {
        (obj as Player.Listener).k(target as CueGroup)
    }

    /**
     * The transfer function's output is clamped to [minValue, maxValue].
     */
    override fun apply(volume: Double): Double {
        val colorSpace = target as RgbColorSpace
        val linearToNonLinear: Double =
            ColorMath.clamp(colorSpace.transferFunction.apply(volume), colorSpace.minValue, colorSpace.maxValue)

        return linearToNonLinear
    }

    override fun onSelected(selectedItem: Int) {
        val screen = target as VoiceSettingsScreen
        screen.c().a()

        val selectedStatus =
            VoiceStatus.fromTag(selectedItem)
        val voiceController = screen.voiceOptions
        // Picking the status already in effect writes nothing and posts no event.
        if (selectedStatus != voiceController.currentStatus()) {
            val tags = voiceController.tags
            // Ordinal 0 maps to the UNMUTED tag, 2 to MUTED, and any other to NOTIFICATIONS_ONLY.
            // indexOf gives -1 if the tag is absent.
            val index = when (selectedStatus.ordinal) {
                0 -> tags.indexOf(VoiceStatus.UNMUTED.tag)
                2 -> tags.indexOf(VoiceStatus.MUTED.tag)
                else -> tags.indexOf(VoiceStatus.NOTIFICATIONS_ONLY.tag)
            }
            voiceController.selectedIndex = index
            // The status is read back after the index is set, so the stored value matches what the
            // controller reports.
            val newStatus = voiceController.currentStatus()
            val context = voiceController.context
            // Persist the chosen status and announce it
            val sharedPreferences = context.applicationContext
                .getSharedPreferences("nav_mute_state_repo", 0)
            val editor = sharedPreferences.edit()
            editor.putInt("VOICE_ENABLEMENT_KEY", newStatus.tag)
            // apply() writes in the background, so the event is posted without waiting for the
            // disk.
            editor.apply()
            EventDispatcher.getDefault().post(VoiceStatusHolder(newStatus))
        }
    }
}
