/*
 * Button callback of the music picker that only calls the owner's listener onConfirm. Unlike
 * SaveMusicCallback, it neither saves the selection nor dismisses the dialog.
 */
package com.zendanex.itraffic.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Callback for user confirmation of music selection.
 */
public final class ConfirmCallback implements MaterialDialog.SingleButtonCallback {
    public final MusicPickerDialog owner;

    public ConfirmCallback(MusicPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        owner.callback.onConfirm();
    }
}
