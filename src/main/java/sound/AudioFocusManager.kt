package sound

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import app.logging.AppLogger
import com.zendanex.msgcommons.soundEngine.PlayMode

/**
 * Holds transient audio focus for guidance speech and keeps [playMode] in step with it: a gain
 * plays at full volume, a loss that may duck plays lowered, any other loss blocks playing until
 * focus comes back. [volumeController], when given, is told each change.
 */
class AudioFocusManager(
    private val audioManager: AudioManager,
    private val volumeController: VolumeController?,
    private val tag: String,
) : AudioManager.OnAudioFocusChangeListener {
    var playMode: PlayMode = PlayMode.ENABLED

    private val request: AudioFocusRequest =
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener(this)
            .build()

    /** Asks for focus; a refusal blocks playing until focus is granted. */
    fun requestAudioFocus() {
        val result = audioManager.requestAudioFocus(request)
        AppLogger.log(true, "sound", "soundLog", "$tag requestAudioFocus result=$result")
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        } else {
            playMode = PlayMode.BLOCKED
        }
    }

    fun abandonAudioFocus() {
        audioManager.abandonAudioFocusRequest(request)
    }

    fun canPlay(): Boolean = playMode != PlayMode.BLOCKED

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                playMode = PlayMode.ENABLED
                volumeController?.onRestoreVolume()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                playMode = PlayMode.ENABLED_DUCKED
                volumeController?.onDuck()
            }
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                playMode = PlayMode.BLOCKED
                volumeController?.onMute()
            }
        }
    }
}
