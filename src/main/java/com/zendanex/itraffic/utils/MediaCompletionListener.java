/*
 * Releases the holder's MediaPlayer when playback ends and clears the field, so the next selection
 * finds nothing left to release.
 */
package com.zendanex.itraffic.utils;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPickerDialog.PlayerHolder holder;

    public MediaCompletionListener(MusicPickerDialog.PlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if( holder.mediaPlayer != null ) {
            holder.mediaPlayer.release();
            holder.mediaPlayer = null;
        }
    }
}
