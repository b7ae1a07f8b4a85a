/*
 * Runs on the UI thread after a save. It dismisses whatever dialog EventEditState holds, then
 * shows a dialog built from resources and stores it back in the state; DialogFinishCallback
 * finishes the activity from its button.
 */
package com.zendanex.itraffic.ui.utils;

import com.zendanex.itraffic.utils.DialogUtils;

import app.util.AppUtils;

public final class ShowDialogRunnable implements Runnable {
    public final EventEditState state;

    public ShowDialogRunnable(EventEditState state) {
        this.state = state;
    }

    @Override
    public void run() {
        DialogUtils.dismissDialog(state.dialog);
        state.dialog = DialogUtils.showDialogWithResources(
                state.activity, 2131952018, 2131952017, true,
                new DialogFinishCallback(this));
    }
}
