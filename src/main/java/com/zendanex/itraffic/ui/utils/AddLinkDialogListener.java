/*
 * Dialog button callback that starts the link editing screen from the activity held in the shared
 * edit state; owner.callback must be an AddEditEventActivity or the cast throws.
 */
package com.zendanex.itraffic.ui.utils;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;
import com.zendanex.itraffic.ui.activities.events.EventAddEditLinkSubActivity;

public final class AddLinkDialogListener implements MaterialDialog.SingleButtonCallback {
    public final EventEditState owner;

    public AddLinkDialogListener(EventEditState owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
        // Dialog and pressed button are ignored, so every click opens the same screen.
        AddEditEventActivity activity = ((AddEditEventActivity) owner.callback);
        activity.startActivity(new Intent(activity, EventAddEditLinkSubActivity.class));
    }
}
