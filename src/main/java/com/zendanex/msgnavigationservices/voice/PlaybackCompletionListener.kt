/*
 * Ends an instruction once the last chained player completes. It gives up audio focus, frees every
 * player and clears the busy flag so the engine accepts the next play() call.
 */
package com.zendanex.msgnavigationservices.voice

import android.media.MediaPlayer
import app.logging.AppLogger

class PlaybackCompletionListener(
    private val files: List<String>,
    private val engine: MultimediaBasedNavigationSoundEngine,
) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        AppLogger.log(true, "sound", "soundLog", "last media player finished for files $files")
        engine.audioFocus.abandonAudioFocus() // give focus to others on end of playing ..
        engine.releaseMediaPlayers()
        engine.mediaPlayerBusy = false
    }
}
