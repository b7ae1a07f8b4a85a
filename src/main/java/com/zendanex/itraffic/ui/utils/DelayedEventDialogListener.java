/*
 * Dialog callback whose click schedules showNameEditor on the event activity held by the shared
 * edit state.
 */
package com.zendanex.itraffic.ui.utils;

import android.os.Handler;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;

/**
 * Opens the name editor after a short delay.
 */
public final class DelayedEventDialogListener implements MaterialDialog.SingleButtonCallback {
    public final EventEditState owner;

    public DelayedEventDialogListener(EventEditState owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction action) {
        // Handler() binds to the looper of the thread handling the click; the task runs there
        // after 200 ms, and the cast is checked only then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((AddEditEventActivity) owner.callback).showNameEditor();
            }
        }, 200);
    }
}
