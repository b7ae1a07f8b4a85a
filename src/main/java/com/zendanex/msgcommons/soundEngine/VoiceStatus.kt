/*
 * Voice mute levels, each with a stable integer tag for storage, looked up through a tag map.
 */
package com.zendanex.msgcommons.soundEngine

enum class VoiceStatus(val tag: Int) {
    UNMUTED(0),
    NOTIFICATIONS_ONLY(1),
    MUTED(2);

    companion object {
        private val map = values().associateBy(VoiceStatus::tag)
        /**
         * Any tag outside 0 to 2 falls back to UNMUTED.
         */
        fun fromTag(type: Int): VoiceStatus = map[type] ?: UNMUTED
    }
}
