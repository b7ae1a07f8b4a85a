/*
 * Handles MediaPlayer errors for the sound engine: it gives up audio focus, releases the players
 * and clears the busy flag, so a later prompt can start again.
 */
package com.zendanex.msgnavigationservices.voice;

import android.media.MediaPlayer;

public final class VoiceErrorListener implements MediaPlayer.OnErrorListener {
    public final MultimediaBasedNavigationSoundEngine service;

    public VoiceErrorListener(final MultimediaBasedNavigationSoundEngine service) {
        this.service = service;
    }

    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        final MultimediaBasedNavigationSoundEngine multimediaBasedNavigationSoundEngine = this.service;
        multimediaBasedNavigationSoundEngine.getAudioFocus().abandonAudioFocus();
        multimediaBasedNavigationSoundEngine.releaseMediaPlayers();
        multimediaBasedNavigationSoundEngine.setMediaPlayerBusy(false);
        // Returning true tells MediaPlayer the error was handled, so its OnCompletionListener is
        // not called.
        return true;
    }
}
