/*
 * Handles the save button of the music picker. It looks up the name of the selected position,
 * writes it to default shared preferences, dismisses the dialog and confirms through the listener.
 */
package com.zendanex.itraffic.utils;

import android.content.SharedPreferences;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import androidx.preference.PreferenceManager;
import sound.SpeedCameraSounds;

/**
 * Saves the selected music and closes the dialog.
 */
public final class SaveMusicCallback implements MaterialDialog.SingleButtonCallback {
    public final MusicPickerDialog owner;

    public SaveMusicCallback(MusicPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Integer idx = owner.selectedIndex;
        // A position with no mapped name gives null, and putString with null removes the key.
        String name = MusicPickerDialog.MusicKeys.idToName.get(idx);
        boolean useArabic = SpeedCameraSounds.useArabic;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit();
        editor.putString("MUSIC_FILE_IN_SHARED_PREF_1", name);
        // apply writes in the background, so the dialog closes without waiting for the disk.
        editor.apply();
        owner.dialog.dismiss();

        // Saving confirms the picker (enables the alerts); only the cancel button cancels.
        owner.callback.onConfirm();
    }
}
