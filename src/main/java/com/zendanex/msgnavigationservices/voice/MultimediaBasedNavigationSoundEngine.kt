/*
 * Plays a spoken instruction by resolving its text to a list of raw resource names, creating one
 * MediaPlayer per found resource and chaining them so they sound back to back. play() takes audio
 * focus, marks the engine busy and builds the chain on a background coroutine. The last player's
 * PlaybackCompletionListener later gives up focus, frees the players and clears the busy flag. A
 * VoiceErrorListener is attached to every piece. Focus changes reach the players through the
 * VolumeController callbacks, which rescale every player in the list. Calls that arrive while an
 * instruction is in progress are dropped rather than queued.
 */
package com.zendanex.msgnavigationservices.voice

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import com.zendanex.msgcommons.soundEngine.PlayMode
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.AppLogger
import mapping.VoiceFileResolver
import java.io.IOException
import sound.AudioFocusManager
import sound.SoundPlayer
import sound.VolumeController

/**
 * Implementation of a [SoundPlayer] which is playing sound by cutting up an instruction into smaller
 * pieces. These pieces are presented by files within res/raw folder.
 *
 * @param context Needed for accessing resources of the raw folder.
 * @param voiceMapping Resolves an instruction to the list of file names for playing the instruction.
 */
class MultimediaBasedNavigationSoundEngine(
    private val context: Context,
    private val voiceMapping: VoiceFileResolver,
) : SoundPlayer {
    /**
     * PlaybackCompletionListener also uses this object and abandons focus after the last piece.
     * The callbacks below are how focus changes reach players already in mediaPlayers.
     */
    val audioFocus = AudioFocusManager(
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager,
        object : VolumeController {
            override fun onRestoreVolume() {
                val audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Converts the stream's integer level to the 0..1 player scale. For example, 6 out
                // of a maximum of 15 gives 0.4, so restored players follow the system music
                // volume.
                val realvalue =
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audioManager.getStreamMaxVolume(
                        AudioManager.STREAM_MUSIC
                    )
                AppLogger.log(
                    true,
                    "sound",
                    "soundLog",
                    "getCurrentStreamVolume will return ${realvalue}"
                )

                applyVolume(realvalue)
            }

            override fun onDuck() {
                // Ducked level. play() applies the same 0.2 to players it creates while focus is
                // ducked, so old and new pieces match.
                applyVolume(0.2f)
            }

            override fun onMute() {
                applyVolume(0f)
            }
        },
        "NAV media",
    )
    /**
     * Stays true from an accepted play() until playback completes or the text resolves to no
     * files or setup or playback fails; while it is set, further play() calls are dropped, not
     * queued.
     */
    var mediaPlayerBusy = false
    /**
     * Players for the current instruction, in play order. Each is chained to the next. play() and
     * applyVolume reach the list only while holding its lock.
     */
    private val mediaPlayers: ArrayList<MediaPlayer> = arrayListOf()
    /**
     * Stops and frees every player and empties the list; a failed stop still releases; errors are
     * only logged.
     */
    fun releaseMediaPlayers() {
        try {
            mediaPlayers.forEach { x: MediaPlayer ->
                try {
                    x.stop()
                } catch (ex: Exception) {
                    AppLogger.logError(
                        "MultimediaBasedNavigationSoundEngine.releaseMediaPlayers stop failed",
                        "An issue with Exception of " + Log.getStackTraceString(ex),
                    )
                }
                x.release()
            }
            mediaPlayers.clear()
        } catch (ex: Exception) {
            AppLogger.logError(
                "MultimediaBasedNavigationSoundEngine.releaseMediaPlayers failed",
                "An issue with Exception of " + Log.getStackTraceString(ex),
            )
        }
    }

    @Synchronized
    override fun play(text: String?, isMandatory: Boolean) {

        // Focus is requested before any check so that canPlay() below sees the result of this
        // request. The request happens even for empty text; the else branch then gives focus back.
        audioFocus.requestAudioFocus()
        AppLogger.log(true, "sound", "soundLog", "play($text) just started")
        if (!text.isNullOrEmpty()) {
            if (mediaPlayerBusy) {
                AppLogger.log(true, "sound", "soundLog", "play($text) abandon because mediaPlayerBusy!")
                return
            }
            if (!audioFocus.canPlay()) {
                AppLogger.log(true, "sound", "soundLog", "play($text) abandon because Audio focus loss!")
                return
            }
            // Set before launching, so a second call that arrives while the coroutine is still
            // building the chain is dropped by the check above.
            mediaPlayerBusy = true
            @OptIn(DelicateCoroutinesApi::class)
            GlobalScope.launch(Dispatchers.Default) {
                // Holding this lock keeps applyVolume from iterating the list while it is cleared
                // and refilled.
                synchronized(mediaPlayers) {
                    AppLogger.log(true, "sound", "soundLog", "play method reached GlobalScope.launch")
                    val fileNames = voiceMapping.resolve(text)

                    AppLogger.log(true, "sound", "soundLog", "play method reached $fileNames")

                    // No known pieces for this text means no player and no completion listener, so
                    // busy and focus must be released here.
                    if (fileNames.isEmpty()) {
                        mediaPlayerBusy = false
                        audioFocus.abandonAudioFocus()
                    } else {
                        // Empties the list first so the chaining indexes below cover only this
                        // instruction's pieces.
                        releaseMediaPlayers()
                        var filename = ""
                        try {
                            AppLogger.log(
                                true,
                                "sound",
                                "soundLog",
                                "play method  will start to loop and generate Media players"
                            )
                            fileNames.forEach { fileName ->
                                filename = fileName//for keeping the last filename we encountered
                                val resId =
                                    context.resources.getIdentifier(fileName, "raw", context.packageName)
                                // getIdentifier returns 0 for an unknown name. That piece is
                                // skipped and the others still play, so a partly matching mapping
                                // plays a shortened instruction.
                                if (resId == 0) {
                                    AppLogger.log(
                                        true, "sound", "soundLog", "Resource not found for file: $fileName"
                                    )
                                } else {
                                    // create returns null when the resource cannot be prepared;
                                    // the null check below skips such a piece.
                                    val newMediaplayer = MediaPlayer.create(context, resId)
                                    // Players start at full volume unless focus is currently
                                    // ducked. In that case they start at the same 0.2 level that
                                    // onDuck applies.
                                    if (audioFocus.playMode == PlayMode.ENABLED_DUCKED) {
                                        AppLogger.log(
                                            true,
                                            "sound",
                                            "soundLog",
                                            "set media player to ducked value"
                                        )
                                        newMediaplayer?.setVolume(0.2f, 0.2f)
                                    }
                                    newMediaplayer?.isLooping = false
                                    if (newMediaplayer != null) {
                                        mediaPlayers.add(newMediaplayer)
                                        AppLogger.log(
                                            true,
                                            "sound",
                                            "soundLog",
                                            "Adding media player from res/raw"
                                        )
                                    }
                                }
                            }
                            // Links each player to its successor. With three players the loop runs
                            // for i = 0 and 1, chaining 0 to 1 and 1 to 2. With one player it runs
                            // zero times, and only the last-player setup below applies.
                            for (i in 0 until mediaPlayers.size - 1) {
                                mediaPlayers[i].setNextMediaPlayer(mediaPlayers[i + 1])
                                // A piece that fails stops the chain, so each one ends the
                                // instruction on error.
                                mediaPlayers[i].setOnErrorListener(VoiceErrorListener(this@MultimediaBasedNavigationSoundEngine))
                            }
                            // Only the last player gets the completion listener, since it ends
                            // the whole instruction. If no player was created, last() throws and
                            // the catch below cleans up.
                            mediaPlayers.last().setOnCompletionListener(
                                PlaybackCompletionListener(fileNames, this@MultimediaBasedNavigationSoundEngine)
                            )
                            // The loop stops before the last piece, so the last piece gets its
                            // error listener here.
                            mediaPlayers.last().setOnErrorListener(VoiceErrorListener(this@MultimediaBasedNavigationSoundEngine))
                            AppLogger.log(true, "sound", "soundLog", " will play first part now ")
                            // Only the first player is started; the others follow through
                            // setNextMediaPlayer.
                            mediaPlayers.first()
                                .start()//Don't call releaseMediaPlayer here. On completion will handle it
                        } catch (ex: IOException) {
                            // Both catch branches undo what play() set up, meaning focus, players
                            // and the busy flag, so the next instruction is not dropped as busy.
                            audioFocus.abandonAudioFocus()
                            releaseMediaPlayers()
                            mediaPlayerBusy = false
                            AppLogger.logError(
                                "MultimediaBasedNavigationSoundEngine.play failed",
                                "File not found exception . files and the json are not in sync! for text=$filename",
                            )
                        } catch (ex: Exception) {
                            audioFocus.abandonAudioFocus()
                            releaseMediaPlayers()
                            mediaPlayerBusy = false
                            AppLogger.logError(
                                "MultimediaBasedNavigationSoundEngine.play failed",
                                "An issue for text=$filename with Exception of " + Log.getStackTraceString(ex),
                            )

                        }
                    }
                }
            }
        } else {
            AppLogger.log(true, "sound", "soundLog", "play($text) abandon because instruction is empty!")
            // Empty text still requested focus above. Focus is given back only when no instruction
            // is playing, because a running one still needs it.
            if (!mediaPlayerBusy) {
                audioFocus.abandonAudioFocus()
            }
            return
        }


    }

    /**
     * Abandons the audio focus held by the engine.
     */
    override fun release() {
        // Waits for a running play() call to finish
        synchronized (this) {
        }
        audioFocus.abandonAudioFocus()
    }

    @Synchronized
    override fun stop() {
        // No-op
    }


    /**
     * Called from the focus callbacks. The lock makes it wait while play() is rebuilding the list.
     */
    private fun applyVolume(volume: Float) {
        synchronized(mediaPlayers) {
            mediaPlayers.forEach {
                it.setVolume(
                    volume, volume
                )
            }
        }

    }
}
