/*
 * Dialog button callback that makes the event activity held in the shared edit state show its
 * category dialog; owner.callback must be an AddEditEventActivity.
 */
package com.zendanex.itraffic.ui.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;

public final class SaveEventDialogListener implements MaterialDialog.SingleButtonCallback {
    public final EventEditState owner;

    public SaveEventDialogListener(EventEditState owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
        ((AddEditEventActivity) owner.callback).showCategoryDialog();
    }
}
