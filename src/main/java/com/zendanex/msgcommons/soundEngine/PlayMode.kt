package com.zendanex.msgcommons.soundEngine

/**
 * Represents that mode of playing audio
 */
enum class PlayMode {
    /**
     * Voice file is playable when available
     */
    ENABLED,

    /**
     * Voice file is playable when available, and the background music should lower the volume
     */
    ENABLED_DUCKED,

    /**
     * Voice file should not be played even if available
     */
    BLOCKED
}
