/*
 * Builds a SoundPlayer for the requested engine kind. It makes either a text-to-speech facade or a
 * media-player facade, and gives each the settings fetcher and an AudioFocusManager over the
 * system AudioManager. Any other value, including null, yields null.
 */
package com.zendanex.msgcommons.soundEngine;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import app.logging.AppLogger;

import app.util.AppUtils;

import sound.AudioFocusManager;
import sound.MediaPlayerFacade;
import sound.MediaPlayerFacade.VolumeControllerImpl;
import audio.SettingsFetcher;
import sound.SoundPlayer;
import sound.TtsEngineFacade;
import sound.TtsEngineFacade.UtteranceListener;

public final class SoundEngineFactory {

    public static SoundPlayer createEngine(SoundEngineFacadeValue soundEngineFacade, Context context, SettingsFetcher settingsFetcher) {
        SoundPlayer audioEngine = null;

        // The constant sits on the left of the comparison, so a null argument falls through to the
        // null result.
        if (SoundEngineFacadeValue.SOUND_ENGINE_TTS == soundEngineFacade) {

            TtsEngineFacade ttsAudioEngine = new TtsEngineFacade();
            UtteranceListener utteranceListener = new UtteranceListener(ttsAudioEngine);
            // Logs the field before the branch below may assign it.
            AppLogger.log("TTSEngineFacade initialization with textToSpeech=" + ttsAudioEngine.textToSpeech);
            ttsAudioEngine.settingsFetcher = settingsFetcher;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The TTS focus manager gets a null volume controller, unlike the media-player branch.
            ttsAudioEngine.audioFocusManager = new AudioFocusManager(audioManager, null, "TTS");
            // A TextToSpeech is created only when the facade has none. The facade is passed as its
            // init listener, and the audio attributes mark the output as navigation-guidance
            // speech.
            if (ttsAudioEngine.textToSpeech == null) {
                TextToSpeech textToSpeech = new TextToSpeech(context, ttsAudioEngine);
                ttsAudioEngine.textToSpeech = textToSpeech;
                textToSpeech.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build());
                textToSpeech.setOnUtteranceProgressListener(utteranceListener);
            }

            audioEngine = ttsAudioEngine;

        } else if (SoundEngineFacadeValue.SOUND_ENGINE_MEDIA_PLAYER == soundEngineFacade) {
            MediaPlayerFacade mediaPlayerAudioEngine = new MediaPlayerFacade();
            audioEngine = mediaPlayerAudioEngine;
            VolumeControllerImpl volumeController = new VolumeControllerImpl(mediaPlayerAudioEngine);
            mediaPlayerAudioEngine.context = context;
            mediaPlayerAudioEngine.settingsFetcher = settingsFetcher;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mediaPlayerAudioEngine.audioFocusManager = new AudioFocusManager(audioManager, volumeController, "single mp");
            // Only the media-player engine is registered on the bus.
            AppUtils.registerBus(audioEngine);
        }
        return audioEngine;
    }

    public enum SoundEngineFacadeValue {
        SOUND_ENGINE_TTS, SOUND_ENGINE_MEDIA_PLAYER
    }
}
