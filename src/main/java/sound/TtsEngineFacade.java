package sound;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

import app.logging.AppLogger;
import audio.SettingsFetcher;

/**
 * Speaks guidance instructions through the platform TextToSpeech, under transient audio focus.
 * The last instruction asked for before the engine is ready is spoken once it is. A mandatory instruction cuts
 * into the one being spoken; others are queued behind it.
 */
public final class TtsEngineFacade implements SoundPlayer, TextToSpeech.OnInitListener {

    public TextToSpeech textToSpeech;
    public SettingsFetcher settingsFetcher;
    public AudioFocusManager audioFocusManager;
    public boolean ready;
    private int utteranceCount;
    /** The instruction asked for while the engine was starting; spoken once it is ready. */
    private String pending;

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        AppLogger.log(true, "sound", "soundLog", "TtsEngineFacade onInit status=" + status);
        if (ready) {
            textToSpeech.setLanguage(Locale.getDefault());
            String waiting = pending;
            pending = null;
            play(waiting, true);
        }
    }

    @Override
    public void play(String text, boolean isMandatory) {
        if (!ready && textToSpeech != null) {
            pending = text;
        }
        if (!ready || text == null || text.isEmpty()) {
            return;
        }
        audioFocusManager.requestAudioFocus();
        if (!audioFocusManager.canPlay()) {
            AppLogger.log(true, "sound", "soundLog", "TtsEngineFacade play abandoned: no audio focus");
            return;
        }
        int queueMode = isMandatory ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD;
        textToSpeech.speak(text, queueMode, null, "guidance" + (utteranceCount++));
    }

    @Override
    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        audioFocusManager.abandonAudioFocus();
    }

    @Override
    public void release() {
        stop();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        ready = false;
    }

    /** Gives audio focus back when the queue has been spoken or speaking failed. */
    public static final class UtteranceListener extends UtteranceProgressListener {
        public final TtsEngineFacade engine;

        public UtteranceListener(TtsEngineFacade engine) {
            this.engine = engine;
        }

        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            TextToSpeech tts = engine.textToSpeech;
            if (tts == null || !tts.isSpeaking()) {
                engine.audioFocusManager.abandonAudioFocus();
            }
        }

        @Override
        public void onError(String utteranceId) {
            engine.audioFocusManager.abandonAudioFocus();
        }
    }
}
