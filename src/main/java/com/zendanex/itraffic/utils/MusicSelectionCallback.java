/*
 * Handles a tap on a list row. It records the position, maps it to a sound name and raw resource,
 * releases any player still going, and plays the new sound; MediaCompletionListener releases it
 * when playback ends.
 */
package com.zendanex.itraffic.utils;

import android.media.MediaPlayer;

import com.afollestad.materialdialogs.MaterialDialog;

import sound.SpeedCameraSounds;

/**
 * Callback for music selection made by user.
 */
public final class MusicSelectionCallback implements MaterialDialog.ListCallbackSingleChoice {
    public final MusicPickerDialog owner;

    public MusicSelectionCallback(MusicPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, android.view.View itemView, int position, CharSequence text) {
        owner.selectedIndex = position;

        Integer idx = position;
        // Only positions 0 and 1 have names; any other position gives null here.
        String name = MusicPickerDialog.MusicKeys.idToName.get(idx);
        int resourceId =  SpeedCameraSounds.getRawResourceId(name);

        MusicPickerDialog.PlayerHolder holder = owner.player;
        if (holder.mediaPlayer != null) {
            holder.mediaPlayer.release();
            holder.mediaPlayer = null;
        }
        holder.mediaPlayer = MediaPlayer.create(holder.activity, resourceId);

        holder.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(holder));

        holder.mediaPlayer.start();
        // Returning true accepts the selection in the single-choice list.
        return true;
    }
}
