package com.zendanex.itraffic.ui.utils;

import app.util.AppUtils;

public final class ShowDialogRunnable implements Runnable {
    public final EventEditState state;

    public ShowDialogRunnable(EventEditState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // Closes the previous dialog before its reference is replaced, so it cannot stay on
        // screen.
        AppUtils.dismissDialog(state.dialog);
        state.dialog = AppUtils.showDialog(
                state.activity, 2131952018, 2131952017, true,
                new DialogFinishCallback(this));
    }
}
