/*
 * Dialog button callback that opens the date and time picker of the event activity held in the
 * shared edit state, whichever button fired it.
 */
package com.zendanex.itraffic.ui.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;

public final class ChangeEventDialogListener implements MaterialDialog.SingleButtonCallback {
    public final EventEditState owner;

    public ChangeEventDialogListener(EventEditState owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
        ((AddEditEventActivity) owner.callback).showDateTimePicker();
    }
}
