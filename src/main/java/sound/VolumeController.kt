package sound

/** Follows audio focus changes: full volume, lowered under other audio, or silent. */
interface VolumeController {
    fun onRestoreVolume()

    fun onDuck()

    fun onMute()
}
