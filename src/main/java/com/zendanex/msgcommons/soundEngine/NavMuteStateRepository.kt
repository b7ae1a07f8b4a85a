/*
 * Reads the saved voice mute setting from a private SharedPreferences file and turns its stored
 * integer tag into a VoiceStatus.
 */
package com.zendanex.msgcommons.soundEngine

import android.content.Context
import android.content.SharedPreferences

class NavMuteStateRepository(context: Context) {
    companion object {
        private const val PREFS_NAME = "nav_mute_state_repo"
        private const val VOICE_ENABLEMENT_KEY = "VOICE_ENABLEMENT_KEY"
    }

    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getVoiceStatus(): VoiceStatus {
        // A missing key falls back to UNMUTED's tag, and fromTag also maps unknown tags to
        // UNMUTED; a stored 7, for example, gives UNMUTED.
        val tag = preferences.getInt(VOICE_ENABLEMENT_KEY, VoiceStatus.UNMUTED.tag)
        return VoiceStatus.fromTag(tag)
    }
}
