/*
 * Closes the edit screen when the button of the post-save dialog is pressed, by casting the shared
 * EventEditState callback to AddEditEventActivity and finishing it. That callback must be that
 * activity, or the cast throws.
 */
package com.zendanex.itraffic.ui.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;

public final class DialogFinishCallback implements MaterialDialog.SingleButtonCallback {
    public final ShowDialogRunnable parent;

    public DialogFinishCallback(ShowDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        ((AddEditEventActivity)parent.state.callback).finish();
    }
}
