/*
 * Plays one speed-camera alert sound at a time through a MediaPlayer, and only while audio focus
 * is held. play checks the mute and enabled switches and asks for focus. It then looks up the raw
 * resource for the style saved in the default SharedPreferences, stops any alert still held, and
 * starts a new player. The completion listener, stop and VolumeControllerImpl all share the
 * facade's monitor. Because of that, the player reference is cleared, released or re-leveled by
 * one thread at a time. EventBus delivers voice-status changes, and muting stops the alert at
 * once.
 */
package sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.zendanex.msgcommons.soundEngine.PlayMode;
import com.zendanex.msgcommons.soundEngine.VoiceStatus;

import org.greenrobot.eventbus.Subscribe;

import app.logging.AppLogger;
import audio.SettingsFetcher;

/**
 * Plays the speed-camera alert chosen in the settings ("MUSIC_FILE_IN_SHARED_PREF_1") through a
 * MediaPlayer, under transient audio focus. The text passed to play is not used. Nothing plays
 * while the voice is muted.
 */
public final class MediaPlayerFacade implements SoundPlayer {

    public Context context;
    public SettingsFetcher settingsFetcher;
    public AudioFocusManager audioFocusManager;
    /**
     * The player of the alert in progress, or null; play, stop and the completion listener change
     * it under the facade's lock.
     */
    public MediaPlayer mediaPlayer;
    /**
     * In this class only onVoiceStatusChanged sets it.
     */
    public VoiceStatus voiceStatus = VoiceStatus.UNMUTED;
    public float volume = 1f;

    @Override
    public synchronized void play(String text, boolean isMandatory) {
        // Both gates are read before focus is requested, so a muted or disabled alert never asks
        // for focus.
        if (voiceStatus == VoiceStatus.MUTED || !SpeedCameraSounds.enabled) {
            return;
        }
        audioFocusManager.requestAudioFocus();
        if (!audioFocusManager.canPlay()) {
            AppLogger.log(true, "sound", "soundLog", "MediaPlayerFacade play abandoned: no audio focus");
            return;
        }
        String style = PreferenceManager.getDefaultSharedPreferences(context).getString("MUSIC_FILE_IN_SHARED_PREF_1", "voice");
        int resId = SpeedCameraSounds.getSoundResource(style);
        // getIdentifier returns 0 when no raw file has the built name, e.g. a style with no
        // recording for the current camera kind; focus is given back since nothing will play.
        if (resId == 0) {
            AppLogger.log(true, "sound", "soundLog", "MediaPlayerFacade: no sound for " + SpeedCameraSounds.soundType);
            audioFocusManager.abandonAudioFocus();
            return;
        }
        // Stopping first releases any alert still held, so the facade holds one MediaPlayer at a
        // time.
        stop();
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player == null) {
            audioFocusManager.abandonAudioFocus();
            return;
        }
        mediaPlayer = player;
        // Ducked focus plays at a fixed 0.2, the level onDuck also applies; otherwise the field
        // volume, 1 by default.
        float level = audioFocusManager.getPlayMode() == PlayMode.ENABLED_DUCKED ? 0.2f : volume;
        player.setVolume(level, level);
        // The listener clears mediaPlayer only while it still points at this player, so a newer
        // alert started in the meantime keeps its reference.
        player.setOnCompletionListener(mp -> {
            synchronized (MediaPlayerFacade.this) {
                if (mediaPlayer == mp) {
                    mediaPlayer = null;
                }
                mp.release();
            }
            audioFocusManager.abandonAudioFocus();
        });
        player.start();
    }

    @Override
    public synchronized void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void release() {
        // Unlike stop, this also gives up audio focus.
        stop();
        audioFocusManager.abandonAudioFocus();
    }

    @Subscribe
    public void onVoiceStatusChanged(VoiceStatusHolder event) {
        voiceStatus = event.getVoiceStatus();
        if (voiceStatus == VoiceStatus.MUTED) {
            stop();
            audioFocusManager.abandonAudioFocus();
        }
    }

    /** Applies focus changes to the playing alert. */
    public static final class VolumeControllerImpl implements VolumeController {
        public final MediaPlayerFacade facade;

        public VolumeControllerImpl(MediaPlayerFacade facade) {
            this.facade = facade;
        }

        /**
         * Locks the facade, the same monitor as play and stop, so the player cannot be released
         * between the null check and setVolume.
         */
        private void apply(float level) {
            synchronized (facade) {
                if (facade.mediaPlayer != null) {
                    facade.mediaPlayer.setVolume(level, level);
                }
            }
        }

        @Override
        public void onRestoreVolume() {
            // Reads volume when called, so restoring uses the value set at that moment.
            apply(facade.volume);
        }

        @Override
        public void onDuck() {
            apply(0.2f);
        }

        @Override
        public void onMute() {
            apply(0f);
        }
    }
}
