package com.zendanex.itraffic.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Leaves the music picker without saving: stops the preview, closes the dialog and reports the
 * cancel.
 */
public final class CancelMusicCallback implements MaterialDialog.SingleButtonCallback {
    public final MusicPickerDialog owner;

    public CancelMusicCallback(MusicPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (owner.player.mediaPlayer != null) {
            owner.player.mediaPlayer.release();
            owner.player.mediaPlayer = null;
        }
        owner.dialog.dismiss();
        owner.callback.onCancel();
    }
}
