package app.navigation6

import android.content.Context
import com.zendanex.androidauto.R
import com.zendanex.msgcommons.soundEngine.VoiceStatus

/**
 * The car's voice setting: the status stored under VOICE_ENABLEMENT_KEY in nav_mute_state_repo
 * (the phone's navigation reads the same key), the rows the settings screen offers, and the
 * action icon for the status in effect.
 */
class VoiceController(val context: Context) {
    /** Row order of the voice settings screen: a row's index is its tag's position here. */
    val tags: List<Int> = listOf(VoiceStatus.UNMUTED.tag, VoiceStatus.NOTIFICATIONS_ONLY.tag, VoiceStatus.MUTED.tag)

    var selectedIndex: Int = tags.indexOf(
        context.applicationContext.getSharedPreferences("nav_mute_state_repo", Context.MODE_PRIVATE)
            .getInt("VOICE_ENABLEMENT_KEY", VoiceStatus.UNMUTED.tag)
    )

    fun currentStatus(): VoiceStatus = VoiceStatus.fromTag(tags.getOrElse(selectedIndex) { VoiceStatus.UNMUTED.tag })

    fun getVoiceStatus(): VoiceStatus = currentStatus()

    /** The icon of the voice action: one per status. */
    fun getActionIcon(): Int = when (currentStatus()) {
        VoiceStatus.UNMUTED -> R.drawable.ic_voice_unmuted
        VoiceStatus.NOTIFICATIONS_ONLY -> R.drawable.ic_voice_alerts_only
        VoiceStatus.MUTED -> R.drawable.ic_voice_muted
    }
}
