package sound

/** Speaks guidance instructions (text to speech, or recorded pieces). */
interface SoundPlayer {
    /** Speaks [text]; [isMandatory] instructions are meant to be said even when others are dropped. */
    fun play(text: String?, isMandatory: Boolean)

    fun stop()

    /** Frees the player and its audio focus. */
    fun release()
}
