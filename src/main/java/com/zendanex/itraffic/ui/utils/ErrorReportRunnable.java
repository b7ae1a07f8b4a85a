/*
 * Reports a failed event save. It dismisses the dialog held in the shared EventEditState, then
 * passes the OperationException an ErrorTask bound to the state's activity.
 */
package com.zendanex.itraffic.ui.utils;

import com.zendanex.itraffic.utils.DialogUtils;

import com.zendanex.msgcommons.exceptions.OperationException;

import errors.ErrorTask;
import app.util.AppUtils;

public final class ErrorReportRunnable implements Runnable {
    public final EventEditState state;
    public final OperationException error;

    public ErrorReportRunnable(EventEditState state, OperationException error) {
        this.state = state;
        this.error = error;
    }

    @Override
    public void run() {
        DialogUtils.dismissDialog(state.dialog);

        ErrorTask task = new ErrorTask(state.activity) {

            @Override
            public final void onError() {
            }
        };

        // The task's onError is overridden with an empty body, so that hook does nothing here.
        error.accept(task);
    }
}
